/*
 * Keeps the local store as the source that callers observe: refresh calls fetch remote data
 * through safeApiCall, map it and save it locally, and the observe calls map the local flows to
 * domain types, so observers see new data only once a refresh has saved it.
 */
package com.zalderia.news.repository

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.mapping.toDatabaseNewsItem
import com.zalderia.mapping.toKaroFilm
import com.zalderia.mapping.toKaroFilmList
import com.zalderia.mapping.toNewsItem
import com.zalderia.mapping.toNewsItemFromDatabase
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.domain.KaroFilm
import com.zalderia.staff.domain.NewsItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NewsRepositoryImpl(
    context: Context,
    protected val localDataSource: LocalDataSource,
    protected val remoteDataSource: RemoteDataSource,
) : BaseRepository(context, localDataSource, remoteDataSource), KaroNewsRepository {

    // Items of the given network come first; without a network the order stays as it is.
    private fun sortByNetworkIdFirst(networkId: Int?, newsItems: List<NewsItem>): List<NewsItem> {
        if (networkId == null) return newsItems
        // Sorting on a Boolean puts false before true, so descending puts matching items first;
        // the sort is stable, so network ids 5, 3, 5 with network 3 become 3, 5, 5.
        return newsItems.sortedByDescending {
            it.networkId == networkId
        }
    }

    override fun observeKaroFilms(): Flow<List<KaroFilm>> =
        localDataSource.getKaroFilmsFlow().map { it.map { it.toKaroFilm() } }

    override suspend fun refreshKaroFilms() {
        val result = safeApiCall {
            remoteDataSource.getKaroData().await()
        }
        // If the mapping yields null, nothing is saved and the stored films stay as they were.
        result.toKaroFilmList()?.let {
            localDataSource.saveKaroFilms(it)
        }
    }

    override suspend fun refreshNews() {
        val latestNews =
            safeApiCall {
                remoteDataSource.getPlacePointsNews().await()
            }.map { it.toNewsItem() }
        // The network id is read once per refresh, so the order is fixed at save time and
        // observeNews does not sort again.
        val sortedNewsItems = sortByNetworkIdFirst(localDataSource.getNetworkId(), latestNews)
        localDataSource.saveNews(sortedNewsItems.map { it.toDatabaseNewsItem() })
    }

    /**
     * searchNews filters this flow, so search results also update on every local change.
     */
    override fun observeNews(): Flow<List<NewsItem>> =
        localDataSource.getNewsFlow().map { it.map { it.toNewsItemFromDatabase() } }

    // Without a place id every item is emitted; otherwise only items whose points contain it.
    override suspend fun searchNews(query: String): Flow<List<NewsItem>> =
        observeNews().map { newsItems ->
            if (query.isNullOrEmpty()) newsItems else newsItems.filter { it.points?.any { it == query } == true }
        }

}
