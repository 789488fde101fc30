/*
 * Delegates news and film data to KaroNewsRepository. Two flows are taken from the repository once
 * at construction and returned to every caller, while refreshNews and refreshFilms trigger reloads
 * and loadNewsItems runs a query search.
 */
package com.zalderia.usecases.news

import com.zalderia.news.repository.KaroNewsRepository
import com.zalderia.staff.domain.KaroFilm
import com.zalderia.staff.domain.NewsItem
import kotlinx.coroutines.flow.Flow

class NewsUc(
    private val newsRepository: KaroNewsRepository,
) {
    private val newsItems: Flow<List<NewsItem>> = newsRepository.observeNews()
    private val karoFilms: Flow<List<KaroFilm>> = newsRepository.observeKaroFilms()

    fun getKaroFilms(): Flow<List<KaroFilm>> = karoFilms

    suspend fun loadNewsItems(query: String) = newsRepository.searchNews(query)

    fun getNewsItems(): Flow<List<NewsItem>> = newsItems

    suspend fun refreshNews() {
        newsRepository.refreshNews()
    }

    suspend fun refreshFilms() {
        newsRepository.refreshKaroFilms()
    }
}
