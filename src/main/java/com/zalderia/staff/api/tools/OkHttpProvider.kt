package com.zalderia.staff.api.tools

import android.content.Context
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import g.g.a.a
import j.c0
import java.security.KeyStore
import java.util.Arrays
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.util.concurrent.TimeUnit

/**
 * Cannot be instantiated; clients are built only through provideClient.
 */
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
            sharedPreferenceManager: PreferenceManager,
            clientType: HttpClientType
        ): c0 {
            // Each call builds a new client with its own interceptor bound to clientType.
            val client = c0.a()
            val trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
            ).apply {
                // A null KeyStore initialises the factory with the platform's default trusted
                // certificates.
                init(null as KeyStore?)
            }

            val trustManagers = trustManagerFactory.trustManagers

            // Exactly one X509TrustManager is required, because that single manager is the only
            // one given to the TLS context below.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
            }
            val trustManager = trustManagers[0] as X509TrustManager
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)

            client.a(AccessTokenInterceptor(sharedPreferenceManager, clientType = clientType))
            client.c(60, TimeUnit.SECONDS)
            client.d(10, TimeUnit.SECONDS)
            client.L(60, TimeUnit.SECONDS)
            client.N(60, TimeUnit.SECONDS)
            client.M(sslContext.socketFactory, trustManager)
            client.a(a(context))
            return client.b()
        }
    }
}
