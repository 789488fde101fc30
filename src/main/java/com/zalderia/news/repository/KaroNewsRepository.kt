/*
 * Declares a contract for news items and films: each has a non-suspending observe method returning
 * a Flow and a suspend refresh method, while searchNews suspends before returning its Flow.
 */
package com.zalderia.news.repository

import com.zalderia.staff.domain.KaroFilm
import com.zalderia.staff.domain.NewsItem
import kotlinx.coroutines.flow.Flow

interface KaroNewsRepository {
    fun observeNews(): Flow<List<NewsItem>>
    suspend fun searchNews(query: String): Flow<List<NewsItem>>
    suspend fun refreshNews()
    fun observeKaroFilms(): Flow<List<KaroFilm>>
    suspend fun refreshKaroFilms()
}
