/*
 * Creates Retrofit service implementations over a caller-supplied OkHttpClient, using Gson for
 * bodies and the coroutine call adapter.
 */
package com.zalderia.staff.api.tools

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    private fun getRetrofitInstance(baseUrl: String, client: OkHttpClient): Retrofit =
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .addCallAdapterFactory(CoroutineCallAdapterFactory())
                    .build()

    /**
     * Builds a new Retrofit on every call, and nothing is cached. Retrofit rejects a base URL
     * whose path does not end in "/".
     */
    fun <T> getServiceInstance(clazz: Class<T>, url: String, client: OkHttpClient): T {
        return getRetrofitInstance(url, client).create(clazz)
    }
}
