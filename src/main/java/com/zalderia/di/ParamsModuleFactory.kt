/*
 * Builds the Koin module for everything that depends on the server URL and credentials: an
 * OkHttpClient and an SdkContract service built on it.
 */
package com.zalderia.di

import com.zalderia.sdk.contract.SdkContract
import com.zalderia.network.HttpClientFactory
import com.zalderia.network.RetrofitFactory2
import okhttp3.OkHttpClient
import org.koin.dsl.module

fun createParamsModule(url: String, adminUserName: String, adminPassword: String) =
    module {
        single<OkHttpClient> {
            // The first argument is resolved from the Koin graph; the credentials come from the
            // factory arguments.
            HttpClientFactory.createClient(get(), adminUserName, adminPassword)
        }
        single<SdkContract> {
            // Builds on the OkHttpClient client defined above.
            RetrofitFactory2.createService(SdkContract::class.java, url, get())
        }
    }
