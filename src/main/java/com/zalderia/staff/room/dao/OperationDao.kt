/*
 * Stores, reads, clears and observes rows of the operations table, with reads in no set order.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zalderia.staff.room.tables.Operation
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for staff operations.
 */
@Dao
interface OperationDao {
    /**
     * With no conflict strategy, Room aborts on a duplicate key, so inserting an operation that
     * already exists throws.
     */
    @Insert
    suspend fun insertAll(operations: List<Operation>)

    @Query("SELECT * FROM operations")
    suspend fun getAll(): List<Operation>

    @Query("DELETE FROM operations")
    suspend fun deleteAll()

    @Query("SELECT * FROM operations")
    fun observeAll(): Flow<List<Operation>>
}
