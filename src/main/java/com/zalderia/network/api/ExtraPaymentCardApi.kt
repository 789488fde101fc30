/*
 * Retrofit interface managing bound bank cards for extra payment: reading the bound card,
 * updating, activating or deleting it by binding ID, starting a card binding and binding Google
 * Pay.
 */
package com.zalderia.network.api

import com.zalderia.staff.api.requests.ExtraPaymentConfigRequest
import com.zalderia.staff.api.requests.GooglePayBindRequest
import com.zalderia.staff.api.responses.BankCardBindingResponse
import com.zalderia.staff.api.responses.ChangeBankCardResponse
import com.zalderia.staff.api.responses.TemplateResponse
import com.zalderia.staff.network.NetworkBindingCardResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ExtraPaymentCardApi {

    @GET("rest/extraPayment/card")
    fun getBindingCard() : Deferred<Response<NetworkBindingCardResponse?>>

    /**
     * bindingId fills the path, and the body carries the new configuration.
     */
    @PUT("rest/extraPayment/card/{bindingId}")
    fun updateBindingCard(
        @Body request: ExtraPaymentConfigRequest,
        @Path("bindingId") bindingId: Long
    ) : Deferred<Response<ChangeBankCardResponse?>>

    @DELETE("rest/extraPayment/card/{bindingId}")
    fun deleteBindingCard(@Path("bindingId") bindingId: Long) : Deferred<Response<ChangeBankCardResponse?>>

    @GET("rest/extraPayment/bind")
    fun getBindCard() : Deferred<Response<BankCardBindingResponse?>>

    @POST("rest/extraPayment/bind/google")
    fun bindGooglePay(@Body request: GooglePayBindRequest) : Deferred<Response<BankCardBindingResponse?>>

    /**
     * The v2 endpoints wrap the card in TemplateResponse, so callers unwrap two nullable levels.
     */
    @PUT("rest/v2/extraPayment/card/activate/{bindingId}")
    fun activateBindingCard(@Path("bindingId") bindingId: Long) : Deferred<Response<TemplateResponse<NetworkBindingCardResponse?>?>>

    /**
     * v2 delete; unlike deleteBindingCard, it returns the card inside TemplateResponse rather than
     * a ChangeBankCardResponse.
     */
    @DELETE("rest/v2/extraPayment/card/{bindingId}")
    fun deleteBindingCardV2(@Path("bindingId") bindingId: Long) : Deferred<Response<TemplateResponse<NetworkBindingCardResponse?>?>>

}
