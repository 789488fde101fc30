/*
 * Exposes delivery operations as a thin pass-through over DeliveryRepository: each suspend method
 * forwards its arguments unchanged and returns the repository's result, and the address, goods and
 * session-goods streams come from the repository as Flows. Only those three Flow references are
 * kept, so ordering, caching and error handling are left to the repository.
 */
package com.zalderia.usecases.delivery

import com.zalderia.staff.repositories.delivery.DeliveryRepository
import com.zalderia.staff.domain.delivery.DeliveryAddress
import com.zalderia.staff.domain.delivery.DeliveryGood
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import kotlinx.coroutines.flow.Flow

class DeliveryUc(deliveryRepository: DeliveryRepository) {
    private val repository: DeliveryRepository = deliveryRepository
    /**
     * The three Flows are fetched once at construction, so each getter hands out the same Flow
     * object instead of asking the repository again.
     */
    private val goods: Flow<List<DeliveryGood>> = repository.observeGoods()
    /**
     * Renaming the JVM getter avoids a signature clash with getAddresses() below, which would
     * otherwise share its JVM name; sessionGoods is renamed for the same reason because of
     * getSessionGoods().
     */
    @get:JvmName("addressesFlow") val addresses: Flow<List<DeliveryAddress>> = repository.observeAddresses()
    @get:JvmName("sessionGoodsFlow") val sessionGoods: Flow<List<DeliverySessionGood>> = repository.observeSessionGoods()

    suspend fun searchAddress(query: String) = repository.fetchOrderStatus(query)

    suspend fun saveAddress(address: DeliveryAddress) = repository.saveAddress(address)

    suspend fun refreshGoods() = repository.clearSession()

    fun getAddresses() = addresses

    suspend fun getMapFeatures() = repository.getMapFeatures()

    fun getGoods() = goods

    fun getSessionGoods() = sessionGoods

    suspend fun getRangeProperties(refresh: Boolean, ids: List<String>) = repository.getRangeProperties(refresh, ids)

    suspend fun getZoneProperties(zoneIds: List<String>) = repository.getZoneProperties(zoneIds)

    suspend fun removeAddress(address: DeliveryAddress) = repository.selectAddress(address)

    suspend fun removeSessionGood(good: DeliverySessionGood) = repository.addSessionGood(good)

    /**
     * makeOrder (cash) and makeCardOrder take the same arguments in the same order. Most are
     * String, so swapping two of them still compiles.
     */
    suspend fun makeOrder(expireAt: String, id: String, fee: String, phone: String, address: DeliveryAddress, goods: List<DeliverySessionGood>?, createdAt: String, companyId: String) = repository.createOrder(expireAt, id, fee, phone, address, goods, createdAt, companyId)

    /**
     * Same arguments in the same order as makeOrder, but forwarded to submitOrder instead of
     * createOrder.
     */
    suspend fun makeCardOrder(expireAt: String, id: String, fee: String, phone: String, address: DeliveryAddress, goods: List<DeliverySessionGood>?, createdAt: String, companyId: String) = repository.submitOrder(expireAt, id, fee, phone, address, goods, createdAt, companyId)

    suspend fun resetDelivery() = repository.refreshDeliveryState()
}
