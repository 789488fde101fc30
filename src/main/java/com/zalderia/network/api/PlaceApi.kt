/*
 * Retrofit interface for place data: sending feedback, loading points with their news and
 * addresses, and fetching QR registration credentials.
 */
package com.zalderia.network.api

import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.staff.domain.qrpayment.QrPaymentCredentials
import com.zalderia.staff.models.PlacePoint
import com.zalderia.staff.network.NetworkNewsItem
import com.zalderia.staff.room.tables.Place

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PlaceApi {

    /**
     * The reply is read as a raw JSON object with no typed model.
     */
    @POST("rest/feedbacks")
    fun sendFeedback(@Body request: FeedbackRequest) : Deferred<Response<com.google.gson.JsonObject?>>

    @GET("rest/points")
    fun getPoints() : Deferred<Response<List<PlacePoint>?>>

    @GET("rest/points/news")
    fun getPointsNews() : Deferred<Response<List<NetworkNewsItem>?>>

    /**
     * Same endpoint and return type as MyCardApi.getAddresses.
     */
    @GET("rest/addresses")
    fun getAddresses() : Deferred<Response<List<Place>?>>

    @GET("rest/registration")
    fun getQrRegistration() : Deferred<Response<QrPaymentCredentials?>>

}
