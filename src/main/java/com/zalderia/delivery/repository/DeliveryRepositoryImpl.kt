/*
 * Connects a local store and a remote API for delivery data. Goods, addresses and session goods
 * are read as Flows, with each stored row turned into a domain object on every emission. Range,
 * zone, map and order calls go to the remote source through safeApiCall, and DeliveryMapper then
 * extracts the result. refreshDeliveryState is the only method that copies remote data into local
 * storage, so the goods Flow shows new points only after it runs. createOrder and submitOrder
 * build their requests the same way, including a total price computed from the session goods.
 */
package com.zalderia.delivery.repository

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.mapping.DeliveryAddressMapper
import com.zalderia.mapping.DeliveryMapper
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.api.requests.delivery.DeliveryRangeRequest
import com.zalderia.staff.api.requests.delivery.DeliveryShortenedGoodRequest
import com.zalderia.staff.api.requests.delivery.DeliveryUserRequest
import com.zalderia.staff.domain.delivery.DeliveryAddress
import com.zalderia.staff.domain.delivery.DeliveryGood
import com.zalderia.staff.domain.delivery.DeliveryMapFeature
import com.zalderia.staff.domain.delivery.DeliveryRangeProperties
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.staff.domain.delivery.DeliveryZoneProperties
import com.zalderia.staff.repositories.delivery.DeliveryRepository
import com.zalderia.staff.room.tables.DatabaseDeliveryAddress
import com.zalderia.staff.room.tables.DatabaseDeliveryGood
import com.zalderia.staff.room.tables.DatabaseDeliverySessionGood
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implements DeliveryRepository on top of BaseRepository. The same local and remote sources are
 * handed to the base class and kept here as properties, so both use the same instances.
 */
class DeliveryRepositoryImpl(
    context: Context,
    protected val localDataSource: LocalDataSource,
    protected val remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), DeliveryRepository {

    override fun observeGoods(): Flow<List<DeliveryGood>> {
        // The whole list is remapped on each emission, so a change to any single stored good
        // produces a complete new domain list.
        return localDataSource.getDeliveryGoodsFlow().map { goods -> goods.map { it.mapToDomain() } }
    }

    override suspend fun getRangeProperties(userLatitude: Boolean, userLongitude: List<String>): DeliveryRangeProperties {
        return DeliveryMapper.toDeliveryRangeProperties(safeApiCall {
            remoteDataSource.getDeliveryRange(DeliveryRangeRequest(userLatitude, userLongitude)).await()
        })
    }

    override suspend fun refreshDeliveryState() {
        // Each remote point is wrapped in a DatabaseDeliveryGood before storage, so the stored
        // shape comes from that constructor and not from DeliveryMapper.
        val goods = safeApiCall { remoteDataSource.getDeliveryPoints().await() }.map { point -> DatabaseDeliveryGood(point) }
        // An empty remote response leaves the stored goods as they were, because saveGoods is
        // never called with nothing.
        if (goods.isNotEmpty()) {
            localDataSource.saveGoods(goods)
        }
    }

    override fun observeAddresses(): Flow<List<DeliveryAddress>> {
        return localDataSource.getDeliveryAddressesFlow().map { addresses -> addresses.map { it.mapToDomain() } }
    }

    override suspend fun getZoneProperties(points: List<String>): DeliveryZoneProperties {
        return DeliveryMapper.toDeliveryZoneProperties(safeApiCall {
            remoteDataSource.getDeliveryZoneProperties(points).await()
        })
    }

    override suspend fun getMapFeatures(): List<DeliveryMapFeature> {
        val response = safeApiCall { remoteDataSource.getDeliveryMap().await() }
        // The feature list is pulled from the raw map response first and then converted item by
        // item, so a response with no features gives an empty list.
        return DeliveryMapper.getFeatures(response).map(DeliveryMapper::toDeliveryMapFeature)
    }

    override suspend fun saveAddress(address: DeliveryAddress) {
        localDataSource.saveDeliveryAddress(DatabaseDeliveryAddress(address))
    }

    override fun observeSessionGoods(): Flow<List<DeliverySessionGood>> {
        // Unlike the goods and address Flows, the conversion is handed to
        // localDataSource.mapSessionItems and not done with per-row mapToDomain.
        return localDataSource.getDeliverySessionGoodsFlow().map { items -> localDataSource.mapSessionItems(items) }
    }

    override suspend fun addSessionGood(good: DeliverySessionGood) {
        localDataSource.saveDeliverySessionGood(DatabaseDeliverySessionGood(good))
    }

    override suspend fun clearSession() {
        localDataSource.clearDeliverySessionGoods()
    }

    override suspend fun createOrder(
        userName: String,
        userPhone: String,
        userEmail: String,
        nameArizer: String,
        delivery: DeliveryAddress,
        goods: List<DeliverySessionGood>?,
        abortLink: String,
        bookTime: String
    ): String {
        return DeliveryMapper.getOrderId(safeApiCall {
            val user = DeliveryUserRequest(userName, userPhone, userEmail)
            val address = DeliveryAddressMapper.toRequest(delivery)
            // The id is put into a string template, so a session item whose good is null is sent
            // with the text "null" as its id.
            val deliveryGoods = goods?.map { DeliveryShortenedGoodRequest("${it.good?.id}", it.amount) }
            // A missing good counts as price 0, and a null goods list gives a total of 0. For
            // example, amounts 2 at price 150 plus 1 with a null good give 2*150 + 1*0 = 300.
            val price = goods?.sumOf { it.amount * (it.good?.price ?: 0) } ?: 0

            remoteDataSource.createDeliveryOrder(
                user,
                nameArizer,
                address,
                deliveryGoods,
                price,
                abortLink,
                bookTime
            ).await()
        })
    }

    override suspend fun submitOrder(
        userName: String,
        userPhone: String,
        userEmail: String,
        nameArizer: String,
        delivery: DeliveryAddress,
        goods: List<DeliverySessionGood>?,
        abortLink: String,
        bookTime: String
    ): String {
        // Builds the same user, address, goods and total as createOrder but sends them to
        // createDeliveryCardPayment. It returns the string that DeliveryMapper.getFormUrl extracts
        // from the response.
        return DeliveryMapper.getFormUrl(safeApiCall {
            val user = DeliveryUserRequest(userName, userPhone, userEmail)
            val address = DeliveryAddressMapper.toRequest(delivery)
            val deliveryGoods = goods?.map { DeliveryShortenedGoodRequest("${it.good?.id}", it.amount) }
            val price = goods?.sumOf { it.amount * (it.good?.price ?: 0) } ?: 0

            remoteDataSource.createDeliveryCardPayment(
                userRequest = user,
                date = nameArizer,
                addressRequest = address,
                deliveryGoods = deliveryGoods,
                deliveryTime = price,
                paymentType = abortLink,
                successUrl = bookTime
            ).await()
        })
    }

    override suspend fun fetchOrderStatus(orderId: String): String {
        // The confirmation response is read with getOrderId, so the returned status is whatever
        // that extractor takes from the confirmation call.
        return DeliveryMapper.getOrderId(safeApiCall { remoteDataSource.confirmDeliveryCardPayment(orderId).await() })
    }

    override suspend fun selectAddress(address: DeliveryAddress) {
        localDataSource.deleteDeliveryAddress(DatabaseDeliveryAddress(address))
    }
}
