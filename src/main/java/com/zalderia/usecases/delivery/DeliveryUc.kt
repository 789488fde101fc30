package com.zalderia.usecases.delivery

import com.zalderia.data.repositories.delivery.DeliveryRepository
import com.zalderia.staff.domain.delivery.DeliveryAddress
import com.zalderia.staff.domain.delivery.DeliveryGood
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import kotlinx.coroutines.flow.Flow

/**
 * Delegates every call to the repository unchanged; null arguments and errors are handled there,
 * not here.
 */
class DeliveryUc(deliveryRepository: DeliveryRepository) {
    private val repository: DeliveryRepository = deliveryRepository
    /**
     * The flows are read once at construction, so the getters always return the instances the
     * repository held at that moment.
     */
    private val goods: Flow<List<DeliveryGood>> = repository.goods
    private val addresses: Flow<List<DeliveryAddress>> = repository.addresses
    private val sessionGoods: Flow<List<DeliverySessionGood>> = repository.sessionGoods

    suspend fun searchAddress(query: String?) = repository.searchAddress(query)

    suspend fun saveAddress(address: DeliveryAddress?) = repository.saveAddress(address)

    suspend fun refreshGoods() = repository.refreshGoods()

    fun getAddresses() = addresses

    suspend fun getMapFeatures() = repository.getMapFeatures()

    fun getGoods() = goods

    fun getSessionGoods() = sessionGoods

    suspend fun getRangeProperties(refresh: Boolean, ids: List<String>?) = repository.getRangeProperties(refresh, ids)

    suspend fun getZoneProperties(zoneIds: List<String>?) = repository.getZoneProperties(zoneIds)

    suspend fun removeAddress(address: DeliveryAddress?) = repository.removeAddress(address)

    suspend fun removeSessionGood(good: DeliverySessionGood?) = repository.removeSessionGood(good)

    /**
     * createOrder and updateOrder take the same arguments in the same order. Most are String?, so
     * swapping two of them still compiles.
     */
    suspend fun createOrder(expireAt: String?, id: String?, fee: String?, phone: String?, address: DeliveryAddress?, goods: List<DeliverySessionGood>?, createdAt: String?, companyId: String?) = repository.createOrder(expireAt, id, fee, phone, address, goods, createdAt, companyId)

    suspend fun updateOrder(expireAt: String?, id: String?, fee: String?, phone: String?, address: DeliveryAddress?, goods: List<DeliverySessionGood>?, createdAt: String?, companyId: String?) = repository.updateOrder(expireAt, id, fee, phone, address, goods, createdAt, companyId)

    suspend fun resetDelivery() = repository.resetDelivery()
}
