/*
 * Assembles one OkHttpClient by running a builder through the logging, basic-auth, TLS and timeout
 * extensions in turn, with the admin pair as fallback credentials.
 */
package com.zalderia.network

import com.zalderia.auth.AuthStorage
import okhttp3.OkHttpClient

object HttpClientFactory {

    fun createClient(authStorage: AuthStorage, adminUserName: String, adminPassword: String): OkHttpClient {
        return OkHttpClient.Builder()
            .withHttpLogging()
            .withBasicAuth(authStorage, adminUserName, adminPassword)
            .withSslSocketFactory()
            .withTimeouts()
            .build()
    }
}
