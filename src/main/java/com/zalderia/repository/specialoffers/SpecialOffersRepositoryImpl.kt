/*
 * Keeps special offers in local storage, and getSpecialOffersFlow reads only from that storage.
 * Both suspend methods fetch from the remote source through safeApiCall, map bonusRuleSpecialUnits
 * to database rows and save them. Readers therefore see new data only through the local flow.
 */
package com.zalderia.repository.specialoffers

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.mapping.toDatabaseSpecialOffers
import com.zalderia.mapping.toSpecialOffers as toSpecialOffersItem
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.domain.SpecialOffersItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SpecialOffersRepositoryImpl (
    context: Context,
    protected val localDataSource: LocalDataSource,
    protected val remoteDataSource: RemoteDataSource
) : BaseRepository(context,localDataSource,remoteDataSource), SpecialOffersRepository {
    override suspend fun updateSpecialOffers() {
        val specialOffers = safeApiCall {
            remoteDataSource.getSpecialOffers().await()
        }.data?.bonusRuleSpecialUnits?.map{it.toDatabaseSpecialOffers()}
        // Nothing is saved when the response carries no offers
        if (specialOffers != null) {
            localDataSource.saveSpecialOffers(specialOffers)
        }
    }


    /**
     * Reads never touch the network; each list the local source emits is mapped row by row to
     * domain items.
     */
    override fun getSpecialOffersFlow(): Flow<List<SpecialOffersItem>> {
        return localDataSource.getSpecialOffersFlow().map { listCards->
            listCards.map {
                it.toSpecialOffersItem()
            }
        }
    }

    /**
     * No separate activation request is sent here: the offer's template is fetched by id and its
     * units are saved, just as in a refresh.
     */
    override suspend fun changeActivationSpecialOffersById(id: Long) {
        val specialOffer = safeApiCall {
            remoteDataSource.getSpecialOffersTemplate(id).await()
        }.data?.bonusRuleSpecialUnits?.map{it.toDatabaseSpecialOffers()}
        // Only a null data object or a null unit list skips the save; an empty list is still
        // passed on.
        if (specialOffer != null) {
            localDataSource.saveSpecialOffers(specialOffer)
        }
    }


}
