/*
 * Maintains delivery_addresses through separate insert, update and delete calls, and offers all
 * rows to observers in ascending id order.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zalderia.staff.room.tables.DatabaseDeliveryAddress
import kotlinx.coroutines.flow.Flow

@Dao
interface DeliveryAddressDao {

    /**
     * IGNORE skips an address whose key already exists and leaves the stored row untouched, so
     * changes must go through update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(address: DatabaseDeliveryAddress)

    @Update
    suspend fun update(address: DatabaseDeliveryAddress)

    @Query("SELECT * FROM delivery_addresses ORDER BY id ASC")
    fun observeAll(): Flow<List<DatabaseDeliveryAddress>>

    @Delete
    suspend fun delete(address: DatabaseDeliveryAddress)
}
