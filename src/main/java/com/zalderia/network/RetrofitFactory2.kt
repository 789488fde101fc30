/*
 * Creates a Retrofit service proxy for the given interface against a base URL, decoding bodies
 * with Gson and sending calls through the supplied client.
 */
package com.zalderia.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitFactory2 {
    fun <T> createService(clazz: Class<T>, url: String, okHttpClient: OkHttpClient): T {
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        return retrofit.create(clazz)
    }

}
