package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.DatabaseDeliverySessionGood
import kotlinx.coroutines.flow.Flow

/**
 * DAO для товаров текущей сессии.
 */
@Dao
interface DeliverySessionGoodDao {

    /**
     * Удаляет все записи сессии.
     */
    @Query("DELETE FROM delivery_session_goods")
    suspend fun deleteAll()

    /**
     * Вставка записи сессии.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: DatabaseDeliverySessionGood)

    /**
     * <h3>Реактивный Flow всех записей сессии.</h3>
     * Обновляется автоматически при любом изменении таблицы delivery_session_goods.
     */
    @Query("SELECT * FROM delivery_session_goods ORDER BY requestedAt DESC")
    fun observeAll(): Flow<List<DatabaseDeliverySessionGood>>
}
