/*
 * Builds one OkHttpClient for each HttpClientType, with a TLS context over the platform's default
 * trust manager, that type's authorization interceptor, fixed timeouts and an HTTP inspection
 * interceptor. Each call creates a new builder, so the returned clients share no connection pool.
 */
package com.zalderia.staff.api.tools

import android.content.Context
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.readystatesoftware.chuck.ChuckInterceptor
import okhttp3.OkHttpClient
import java.security.KeyStore
import java.util.Arrays
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.util.concurrent.TimeUnit

class OkHttpProvider private constructor() {

    enum class HttpClientType {
        COMMON,
        DELIVERY,
        SHOWCASE,
        RESERVATION,
        GUEST,
        AUTH,
        KARO,
         QR_PAYMENT
    }

    companion object {
        fun provideClient(
            context: Context,
            preferenceManager: PreferenceManager,
            type: HttpClientType
        ): OkHttpClient {
            val client = OkHttpClient.Builder()
            val trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
            ).apply {
                // A null KeyStore makes the factory use the system's default trusted certificates.
                init(null as KeyStore?)
            }

            val trustManagers = trustManagerFactory.trustManagers

            // sslSocketFactory needs exactly one X509TrustManager; any other setup fails here with
            // IllegalStateException rather than at connect time.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
            }
            val trustManager = trustManagers[0] as X509TrustManager
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)

            // Interceptors run in the order they are added, so ChuckInterceptor records requests
            // after the authorization headers have been set.
            client.addInterceptor(AccessTokenInterceptor(preferenceManager, clientType = type))
            client.connectTimeout(60, TimeUnit.SECONDS)
            // Pings apply only to HTTP/2 and web socket connections.
            client.pingInterval(10, TimeUnit.SECONDS)
            client.readTimeout(60, TimeUnit.SECONDS)
            client.writeTimeout(60, TimeUnit.SECONDS)
            client.sslSocketFactory(sslContext.socketFactory, trustManager)
            client.addInterceptor(ChuckInterceptor(context))
            return client.build()
        }
    }
}
