package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.DatabaseDeliveryGood
import kotlinx.coroutines.flow.Flow

@Dao
interface DeliveryGoodDao {

    /**
     * REPLACE overwrites goods with matching ids and keeps all others. deleteAll and insertAll are
     * separate calls, not one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(goods: List<DatabaseDeliveryGood>)

    @Query("DELETE FROM delivery_goods")
    suspend fun deleteAll()

    /**
     * Reactive Flow of ALL delivery goods.
     * Automatically emits a new list whenever the table changes.
     */
    @Query("SELECT * FROM delivery_goods ORDER BY id DESC")
    fun observeAll(): Flow<List<DatabaseDeliveryGood>>

    /** Single item by id */
    @Query("SELECT * FROM delivery_goods WHERE id = :id")
    suspend fun getById(id: Long?): DatabaseDeliveryGood?
}
