package com.zalderia.staff.api.tools

import g.e.a.a.a.a.a.a_4
import j.c0
import retrofit2.Retrofit
import retrofit2.y.a.a

object RetrofitFactory {

    /**
     * A new Retrofit is built on every call; nothing is cached between services. Retrofit rejects
     * a base URL that does not end in "/".
     */
    private fun getRetrofitInstance(baseUrl: String, client: c0): Retrofit =
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(a.f())
                    .client(client)
                    .addCallAdapterFactory(a_4.a())
                    .build()

    fun <T> getServiceInstance(clazz: Class<T>, url: String, client: c0): T {
        return getRetrofitInstance(url, client).create(clazz)
    }
}
