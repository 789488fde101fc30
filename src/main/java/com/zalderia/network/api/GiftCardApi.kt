/*
 * Retrofit interface that lists gift cards and their available images, and creates a gift card as
 * a multipart form.
 */
package com.zalderia.network.api

import com.zalderia.staff.api.responses.GiftCardCreatingResponse
import com.zalderia.staff.network.NetworkGiftCard

import okhttp3.MultipartBody
import okhttp3.RequestBody

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface GiftCardApi {

    /**
     * Sets a JSON Content-Type header even though this GET sends no body.
     */
    @GET("temprest/giftCards")
    @Headers("Content-Type: application/json")
    fun getGiftCards() : Deferred<Response<List<NetworkGiftCard>?>>

    /**
     * Each field is sent as a named multipart part wrapped in RequestBody. The image part is
     * nullable, and Retrofit skips a null part, so a card can be created without an image.
     */
    @Multipart
    @POST("temprest/giftCards")
    fun createGiftCard(
        @Part("bonusAmount") bonusAmount: RequestBody,
        @Part("phoneNumber") phoneNumber: RequestBody,
        @Part("congratulation") congrats: RequestBody,
        @Part("isExtraPaymentAvailable") extraPaymentAvailable: RequestBody,
        @Part image: MultipartBody.Part?
    ) : Deferred<Response<GiftCardCreatingResponse?>>

    @GET("temprest/giftCards/Images")
    @Headers("Content-Type: application/json")
    fun getGiftCardImages() : Deferred<Response<List<String>?>>

}
