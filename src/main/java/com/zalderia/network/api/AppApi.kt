/*
 * Retrofit interface fetching a raw JSON object for an app ID substituted into the path.
 */
package com.zalderia.network.api

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface AppApi {
    @GET("{appId}")
    fun getByAppId(@Path("appId") appId: String) : Deferred<Response<com.google.gson.JsonObject?>>
}
