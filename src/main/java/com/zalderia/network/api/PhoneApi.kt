/*
 * Retrofit interface that requests a token for a phone number and approves the number with a code.
 */
package com.zalderia.network.api

import com.zalderia.staff.api.requests.CodeRequest
import com.zalderia.staff.network.NetworkPasswordResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PhoneApi {

    /**
     * encoded = true passes the number into the path unescaped, unlike approvePhone, which lets
     * Retrofit encode it.
     */
    @POST("rest/phones/{number}/token")
    fun requestPhoneToken(@Path(value = "number", encoded = true) number: String) : Deferred<Response<com.google.gson.JsonObject?>>

    @POST("rest/phones/{number}/approving")
    fun approvePhone(@Path("number") number: String, @Body code: CodeRequest) : Deferred<Response<NetworkPasswordResponse?>>

}
