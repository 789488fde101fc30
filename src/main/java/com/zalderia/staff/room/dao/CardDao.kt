/*
 * Inserts, replaces, clears and observes rows of the cards table in no guaranteed order, since
 * neither query sorts; update returns the number of rows it changed, so 0 means no row had the
 * card's primary key.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zalderia.staff.room.tables.DatabaseCard
import kotlinx.coroutines.flow.Flow

@Dao
interface CardDao {

    // Вставить карту
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(card: DatabaseCard)

    // Получить все карты
    @Query("SELECT * FROM cards")
    suspend fun getAll(): List<DatabaseCard>

    // Полностью очистить таблицу
    @Query("DELETE FROM cards")
    suspend fun deleteAll()

    // Обновить карту по первичному ключу
    @Update()
    suspend fun update(card: DatabaseCard) : Int

    @Query("SELECT * FROM cards")
    fun observeAll(): Flow<List<DatabaseCard>>
}
