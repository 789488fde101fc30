/*
 * Retrofit interface that lists special offers and changes one offer's activation by ID. Both
 * calls return the offers response inside TemplateResponse.
 */
package com.zalderia.network.api

import com.zalderia.staff.api.responses.SpecialOffersResponse
import com.zalderia.staff.api.responses.TemplateResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface SpecialOffersApi {

    @GET("rest/specialUnits")
    fun getSpecialOffers() : Deferred<Response<TemplateResponse<SpecialOffersResponse?>?>>

    /**
     * The PATCH carries no body; only the ID in the path selects the offer.
     */
    @PATCH("rest/specialUnits/changeActivationState/{id}")
    fun changeSpecialOfferActivation(@Path("id") id: Long) : Deferred<Response<TemplateResponse<SpecialOffersResponse?>?>>

}
