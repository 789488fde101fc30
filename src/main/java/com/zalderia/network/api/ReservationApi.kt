/*
 * Retrofit interface that posts a reservation request and returns a StateResponse wrapped in
 * TemplateResponse, with each level nullable.
 */
package com.zalderia.network.api

import com.zalderia.staff.api.requests.ReservationRequest
import com.zalderia.staff.api.responses.StateResponse
import com.zalderia.staff.api.responses.TemplateResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ReservationApi {

    @POST("reservation")
    fun createReservation(@Body request: ReservationRequest) : Deferred<Response<TemplateResponse<StateResponse?>?>>

}
