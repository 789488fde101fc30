/*
 * Caches refers rows and replaces the whole set through one transactional clear-and-insert.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalderia.staff.room.tables.Refer

@Dao
abstract class ReferDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(refer: List<Refer>): List<Long>

    @Query("SELECT * FROM refers")
    abstract suspend fun getAll(): List<Refer>

    /**
     * Open so Room can override it to wrap both calls in one transaction; if insertAll fails, the
     * deletion is rolled back.
     */
    @Transaction
    open suspend fun clearAllAndInsert(list: List<Refer>) {
        deleteAll()
        insertAll(list)
    }

    @Query("DELETE FROM refers")
    abstract suspend fun deleteAll()
}
