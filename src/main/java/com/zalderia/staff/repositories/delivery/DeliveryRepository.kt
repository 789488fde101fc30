/*
 * Declares delivery operations. These cover range and zone properties and map features, flows of
 * goods, addresses and session goods, and a session list filled by addSessionGood and emptied by
 * clearSession. Orders go through createOrder, submitOrder and fetchOrderStatus, all exchanging
 * plain Strings.
 */
package com.zalderia.staff.repositories.delivery

import com.zalderia.staff.domain.delivery.DeliveryAddress
import com.zalderia.staff.domain.delivery.DeliveryGood
import com.zalderia.staff.domain.delivery.DeliveryMapFeature
import com.zalderia.staff.domain.delivery.DeliveryRangeProperties
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.staff.domain.delivery.DeliveryZoneProperties
import kotlinx.coroutines.flow.Flow

interface DeliveryRepository {
    suspend fun getRangeProperties(forceUpdate: Boolean, ids: List<String>): DeliveryRangeProperties
    suspend fun refreshDeliveryState()
    fun observeGoods(): Flow<List<DeliveryGood>>
    fun observeAddresses(): Flow<List<DeliveryAddress>>
    suspend fun getZoneProperties(zoneIds: List<String>): DeliveryZoneProperties
    suspend fun getMapFeatures(): List<DeliveryMapFeature>
    suspend fun saveAddress(address: DeliveryAddress)
    fun observeSessionGoods(): Flow<List<DeliverySessionGood>>
    suspend fun addSessionGood(good: DeliverySessionGood)
    suspend fun clearSession()
    /**
     * goods is nullable, so an order can be created without a session goods list. Every other
     * argument is a non-null String, so absent values must be passed as strings.
     */
    suspend fun createOrder(
        name: String,
        comment: String,
        cardNumber: String,
        promocode: String,
        address: DeliveryAddress,
        goods: List<DeliverySessionGood>?,
        orderType: String,
        location: String
    ): String

    /**
     * Unlike createOrder, this takes an id, phone, email, payment method and client order id, and
     * it drops name, comment, card number, order type and location.
     */
    suspend fun submitOrder(
        id: String,
        phone: String,
        email: String,
        promocode: String,
        address: DeliveryAddress,
        goods: List<DeliverySessionGood>?,
        paymentMethod: String,
        clientOrderId: String
    ): String

    /**
     * The status comes back as a raw String, so callers compare it against string values.
     */
    suspend fun fetchOrderStatus(orderId: String): String
    suspend fun selectAddress(address: DeliveryAddress)
}
