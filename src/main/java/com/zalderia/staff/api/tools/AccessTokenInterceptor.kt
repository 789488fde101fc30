/*
 * Adds Basic authorization headers to outgoing OkHttp requests, choosing the header names and
 * credentials from the client type fixed at construction. For each request, intercept asks
 * getUserRequestHeaderData for header/credential pairs, encodes each pair with Credentials.basic
 * and adds it through the local addHeader extension, which never overwrites a header the caller
 * already set. Reservation clients also get a ProjectID header from the preference manager. An
 * empty list leaves the request untouched.
 */
package com.zalderia.staff.api.tools

import com.zalderia.staff.utils.credentials.CredentialsProvider
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import okhttp3.Request
import okhttp3.Response
import okhttp3.Credentials
import okhttp3.Interceptor
import java.io.IOException

class AccessTokenInterceptor(
        private val sharedPreferenceManager: PreferenceManager,
        private val clientType: OkHttpProvider.HttpClientType
) : Interceptor {

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_AUTHORIZATION_USER = "AuthorizationUser"
        private const val HEADER_AUTHORIZATION_DELIVERY = "AuthorizationDelivery"
        private const val HEADER_PROJECT = "ProjectID"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val userRequestHeaderData = getUserRequestHeaderData(clientType)
        return if (userRequestHeaderData.isNotEmpty()) {
            var request = chain.request()
            for (data in userRequestHeaderData) {
                // A null credential gives an empty username and password, so the header becomes
                // Basic of ":" rather than being skipped; for example, user "a" and password "b"
                // give "Basic YTpi".
                val username = data.credential?.userName ?: ""
                val password = data.credential?.password ?: ""
                val value = Credentials.basic(username, password)
                request = request.addHeader(data.header, value)
            }
            // Reservation requests also carry the project id
            val result = if (clientType == OkHttpProvider.HttpClientType.RESERVATION) {
                request.addHeader(HEADER_PROJECT, sharedPreferenceManager.packageName)
            } else {
                request
            }
            // The rewritten request, not chain.request(), is passed on, so interceptors added
            // later see the added headers.
            chain.proceed(result)
        } else {
            // Only KARO returns no header data, so its requests pass through unchanged.
            chain.proceed(chain.request())
        }
    }

    // Adds the header only when the request does not carry it yet
    private fun Request.addHeader(name: String, value: String): Request {
        // Request is immutable, so a modified copy is built; header(name) is non-null when any
        // value for that name already exists.
        return if (header(name) == null) {
            this
                    .newBuilder()
                    .header(name, value)
                    .build()
        } else {
            this
        }
    }

    /**
     * Credentials are looked up on every request rather than held by the interceptor, so changes
     * in stored preferences apply to the next call. The when is exhaustive over HttpClientType, so
     * a new type does not compile until it gets a branch. DELIVERY is the only type that adds two
     * headers.
     */
    private fun getUserRequestHeaderData(type: OkHttpProvider.HttpClientType): List<RequestHeaderData> {
        return when (type) {
            OkHttpProvider.HttpClientType.COMMON -> listOf(RequestHeaderData(HEADER_AUTHORIZATION,
                    CredentialsProvider.getRegistrationCredentials(sharedPreferenceManager)))
            OkHttpProvider.HttpClientType.DELIVERY -> listOf(
                    RequestHeaderData(HEADER_AUTHORIZATION_DELIVERY, UsernamePasswordCredentials("delivery", "<delivery-password>")),
                    RequestHeaderData(HEADER_AUTHORIZATION_USER, CredentialsProvider.getRegistrationCredentials(sharedPreferenceManager))
            )
            OkHttpProvider.HttpClientType.SHOWCASE -> listOf(RequestHeaderData(HEADER_AUTHORIZATION,
                    UsernamePasswordCredentials("<showcase-login>", "<showcase-password>")))
            OkHttpProvider.HttpClientType.RESERVATION -> listOf(RequestHeaderData(HEADER_AUTHORIZATION,
                    UsernamePasswordCredentials("admin", "<reservation-password>")))
            OkHttpProvider.HttpClientType.GUEST -> listOf(RequestHeaderData(HEADER_AUTHORIZATION,
                    CredentialsProvider.getDefaultCredentials(sharedPreferenceManager)))
            OkHttpProvider.HttpClientType.KARO -> listOf()
            OkHttpProvider.HttpClientType.AUTH ->listOf(RequestHeaderData(HEADER_AUTHORIZATION,CredentialsProvider.getSessionCredentials(sharedPreferenceManager)))

            OkHttpProvider.HttpClientType. QR_PAYMENT -> listOf(RequestHeaderData(HEADER_AUTHORIZATION,CredentialsProvider.getActiveCredentials(sharedPreferenceManager)))
        }
    }
}
