package com.zalderia.staff.api.tools

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory as a_4
import okhttp3.OkHttpClient as c0
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory as a

object RetrofitFactory {

    /**
     * A new Retrofit is built on every call; nothing is cached between services. Retrofit rejects
     * a base URL that does not end in "/".
     */
    private fun getRetrofitInstance(baseUrl: String, client: c0): Retrofit =
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(a.create())
                    .client(client)
                    .addCallAdapterFactory(a_4())
                    .build()

    fun <T> getServiceInstance(clazz: Class<T>, url: String, client: c0): T {
        return getRetrofitInstance(url, client).create(clazz)
    }
}
