/*
 * Extension steps on OkHttpClient.Builder that each configure the builder and return it so they
 * chain: a no-op logging hook, a fixed Authorization header, a TLS socket factory built on the
 * platform's default trust manager, and timeouts.
 */
package com.zalderia.network

import com.zalderia.auth.AuthStorage
import okhttp3.Credentials
import okhttp3.OkHttpClient
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

// No logging interceptor is added.
fun OkHttpClient.Builder.withHttpLogging(): OkHttpClient.Builder {
    return this
}

fun OkHttpClient.Builder.withBasicAuth(
    authStorage: AuthStorage,
    adminUserName: String,
    adminPassword: String
): OkHttpClient.Builder {

    // Credentials are chosen once, when the builder is configured: stored credentials if both are
    // non-blank, otherwise the admin pair, so later storage changes never reach this client.
    val credentials = if (authStorage.hasCredentials) {
        Credentials.basic(authStorage.userName, authStorage.password)
    } else {
        Credentials.basic(adminUserName, adminPassword)
    }

    // Each request gets the same precomputed Authorization header appended to its existing
    // headers.
    addInterceptor { chain ->
        val req = chain.request()
        val newHeaders = req.headers.newBuilder()
            .add("Authorization", credentials)
            .build()
        chain.proceed(req.newBuilder().headers(newHeaders).build())
    }
    return this
}

fun OkHttpClient.Builder.withSslSocketFactory(): OkHttpClient.Builder {

    // Get trust managers from factory
    val trustManagerFactory = TrustManagerFactory
        .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }

    val trustManagers = trustManagerFactory.trustManagers
    // Throws IllegalStateException unless the default factory yields exactly one X509TrustManager,
    // because sslSocketFactory needs that manager alongside the factory.
    check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
        "Unexpected default trust managers: + ${trustManagers.contentToString()}"
    }
    val trustManager = trustManagers.first() as X509TrustManager

    // Create an SSLContext that uses the default trust manager
    val sslContext: SSLContext = try {
        SSLContext.getInstance("SSL").apply {
            init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        }
    } catch (e: Exception) {
        throw RuntimeException(e)
    }

    val sslSocketFactory = sslContext.socketFactory
    sslSocketFactory(sslSocketFactory, trustManager)

    return this
}

/**
 * Connect, read and write each time out after 60 seconds; pings go out every 10 seconds on HTTP/2
 * and web socket connections.
 */
fun OkHttpClient.Builder.withTimeouts(): OkHttpClient.Builder {
    return connectTimeout(60, TimeUnit.SECONDS)
        .pingInterval(10, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
}
