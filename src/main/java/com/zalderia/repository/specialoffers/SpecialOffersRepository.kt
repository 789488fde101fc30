/*
 * Contract for special offers: refresh them from the server, observe the stored list, and change
 * one offer by id.
 */
package com.zalderia.repository.specialoffers

import com.zalderia.staff.domain.SpecialOffersItem
import kotlinx.coroutines.flow.Flow

interface SpecialOffersRepository {
    suspend fun updateSpecialOffers()
    fun getSpecialOffersFlow(): Flow<List<SpecialOffersItem>>
    suspend fun changeActivationSpecialOffersById(id: Long)
}
