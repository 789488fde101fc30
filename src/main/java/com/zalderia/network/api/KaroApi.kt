/*
 * Retrofit interface fetching KaroData from a URL passed at call time through @Url instead of a
 * fixed path.
 */
package com.zalderia.network.api

import com.zalderia.staff.network.KaroData

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface KaroApi {

    @GET
    fun getKaroData(@Url url: String): Deferred<Response<KaroData?>>

}
