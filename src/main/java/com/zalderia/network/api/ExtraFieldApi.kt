/*
 * Retrofit interface that reads, adds and deletes entries of the association list, and every call
 * answers with the same response type.
 */
package com.zalderia.network.api

import com.zalderia.staff.api.requests.DeleteExtraFieldDataRequest
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.api.responses.ExtraFieldDataResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface ExtraFieldApi {

    @GET("rest/associationList")
    fun getExtraFields(): Deferred<Response<ExtraFieldDataResponse?>>

    @HTTP(method = "DELETE", path = "rest/associationList", hasBody = true)
    fun deleteExtraFields(@Body data: DeleteExtraFieldDataRequest): Deferred<Response<ExtraFieldDataResponse?>>

    @POST("rest/associationList")
    fun addExtraField(@Body data: ExtraFieldDataRequest): Deferred<Response<ExtraFieldDataResponse?>>

}
