/*
 * Keeps two independent tables, news and karo_films, each with a replacing batch insert, a clear
 * and a Flow; the tables share no query or transaction, so refreshing both takes separate calls.
 */
package com.zalderia.staff.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalderia.staff.room.tables.DatabaseKaroFilm
import com.zalderia.staff.room.tables.DatabaseNewsItem
import kotlinx.coroutines.flow.Flow

/**
 * DAO для новостей и фильмов.
 */
@Dao
interface NewsDao {

    // ====================================================================
    // Чтение (Flow — обновляется автоматически при изменении БД) от Room
    // ====================================================================

    @Query("SELECT * FROM news ORDER BY id DESC")
    fun observeNews(): Flow<List<DatabaseNewsItem>>

    /**
     * Films are listed lowest id first, the opposite of news, which lists the highest id first.
     */
    @Query("SELECT * FROM karo_films ORDER BY id ASC")
    fun observeKaroFilms(): Flow<List<DatabaseKaroFilm>>

    // ======================
    // Запись
    // ======================

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNews(items: List<DatabaseNewsItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKaroFilms(items: List<DatabaseKaroFilm>)

    // ================
    // Очистка таблицы
    // ================

    @Query("DELETE FROM news")
    suspend fun deleteAll()

    /**
     * Clears only karo_films; deleteAll above clears only news, so each table has to be cleared
     * separately.
     */
    @Query("DELETE FROM karo_films")
    suspend fun deleteKaroFilms()
}
