package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.DataBaseSpecialOffers
import kotlinx.coroutines.flow.Flow

/**
 * Every method reads or writes the whole table. deleteAll and insertAll are separate calls, not
 * one transaction.
 */
@Dao
interface SpecialOffersDao{

    // Чтение — Flow обновляет UI автоматически при любом изменении таблицы
    @Query("SELECT * FROM special_offers ORDER BY id ASC")
    fun observeAll(): Flow<List<DataBaseSpecialOffers>>

    // Очистка таблицы
    @Query("DELETE FROM special_offers")
    suspend fun deleteAll()

    // Сохранение списка предложений
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<DataBaseSpecialOffers>)
}
