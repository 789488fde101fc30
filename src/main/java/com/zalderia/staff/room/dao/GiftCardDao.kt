/*
 * Batch store, one-shot read and full clear for gift_cards; insertAll overwrites rows with
 * matching primary keys, and getAll applies no ordering.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.DatabaseGiftCard

@Dao
interface GiftCardDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(giftCards: List<DatabaseGiftCard>)

    @Query("SELECT * FROM gift_cards")
    suspend fun getAll(): List<DatabaseGiftCard>

    @Query("DELETE FROM gift_cards")
    suspend fun deleteAll()
}
