/*
 * Caches gift card backgrounds with a batch insert that replaces rows whose keys clash, a full
 * clear, and a Flow that re-emits the table ordered by type and then by id within each type.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.GiftCardBackgroundEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface GiftCardBackgroundDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(backgrounds: List<GiftCardBackgroundEntity>)

    @Query("SELECT * FROM gift_card_backgrounds ORDER BY type ASC, id ASC")
    fun observeAll(): Flow<List<GiftCardBackgroundEntity>>

    @Query("DELETE FROM gift_card_backgrounds")
    suspend fun deleteAll()
}
