/*
 * Retrofit interface for delivery: the catalog, order creation, delivery zones and range, and card
 * payment confirmation. Each call returns a Deferred of a Retrofit Response, so callers await it
 * and check the HTTP status before reading a body that may be null.
 */
package com.zalderia.network.api

import com.zalderia.staff.api.requests.delivery.DeliveryConfirmCardPaymentRequest
import com.zalderia.staff.api.requests.delivery.DeliveryOrderRequest
import com.zalderia.staff.api.requests.delivery.DeliveryRangeRequest
import com.zalderia.staff.api.requests.delivery.DeliveryZonePropertiesRequest
import com.zalderia.staff.api.responses.delivery.DeliveryRangeResponse
import com.zalderia.staff.api.responses.delivery.DeliveryZonePropertiesResponse
import com.zalderia.staff.api.responses.delivery.NetworkDeliveryCardPaymentResponse
import com.zalderia.staff.api.responses.delivery.NetworkDeliveryMapResponse
import com.zalderia.staff.api.responses.delivery.NetworkDeliveryOrderResponse
import com.zalderia.staff.network.NetworkDeliveryGood

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DeliveryApi {

    @GET("catalog")
    fun getCatalog(): Deferred<Response<List<NetworkDeliveryGood>?>>

    @POST("orders")
    fun createDeliveryOrder(
        @Body request: DeliveryOrderRequest
    ): Deferred<Response<NetworkDeliveryOrderResponse?>>

    /**
     * Posts the same request type to the same orders endpoint as createDeliveryOrder, but parses
     * the reply as a card-payment response.
     */
    @POST("orders")
    fun createCardPaymentOrder(
        @Body request: DeliveryOrderRequest
    ): Deferred<Response<NetworkDeliveryCardPaymentResponse?>>

    @GET("delivery/zones")
    fun getDeliveryZones(): Deferred<Response<NetworkDeliveryMapResponse?>>

    @POST("delivery/range")
    fun getDeliveryRange(@Body request: DeliveryRangeRequest): Deferred<Response<DeliveryRangeResponse?>>

    /**
     * Replies with the same order response type as createDeliveryOrder.
     */
    @POST("payment/confirm/card")
    fun confirmCardPayment(@Body request: DeliveryConfirmCardPaymentRequest) : Deferred<Response<NetworkDeliveryOrderResponse?>>

    /**
     * Uses the same path as getDeliveryZones; as a POST it sends zone properties instead of
     * reading them.
     */
    @POST("delivery/zones")
    fun updateDeliveryZones(@Body request: DeliveryZonePropertiesRequest) : Deferred<Response<DeliveryZonePropertiesResponse?>>
}
