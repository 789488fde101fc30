/*
 * Exposes the repository's special-offers Flow, fetched once when the object is built, along with
 * refreshing the offers and hiding one offer.
 */
package com.zalderia.usecases.specialoffers

import com.zalderia.repository.specialoffers.SpecialOffersRepository
import com.zalderia.staff.domain.SpecialOffersItem
import kotlinx.coroutines.flow.Flow

class SpecialOffersUc(private val specialOffersRepository: SpecialOffersRepository) {
    /**
     * JvmName renames this getter, whose JVM name would otherwise clash with getSpecialOffers()
     * below. Both return this same Flow.
     */
    @get:JvmName("specialOffersFlow") val specialOffers: Flow<List<SpecialOffersItem>> = specialOffersRepository.getSpecialOffersFlow()

    fun getSpecialOffers(): Flow<List<SpecialOffersItem>> = specialOffers

    suspend fun refreshOffers() {
        specialOffersRepository.updateSpecialOffers()
    }

    suspend fun hideOffer(offerId: Long) {
        specialOffersRepository.changeActivationSpecialOffersById(offerId)
    }
}
