/*
 * Reports whether any network claims internet access. Also defines a sealed Result that tags an
 * outcome as success data or as a network, auth or API error, each carrying its exception.
 */
package com.zalderia.staff.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.AuthException

object NetworkChecker {
    fun isConnected(context: Context): Boolean {
        val isConnected: Boolean
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On Lollipop and newer, every network is scanned, and the result is true if any one
        // declares NET_CAPABILITY_INTERNET. That is a declared capability, not a tested
        // connection.
        isConnected = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var result = false
            connectivityManager.allNetworks.forEach {
                val netCaps = connectivityManager.getNetworkCapabilities(it)
                if (netCaps != null && netCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    result = true
                }
            }
            result
        } else {
            // On older versions, a null active network counts as not connected.
            connectivityManager.activeNetworkInfo?.isConnected == true
        }
        return isConnected
    }

    sealed class Result<out T> {
        /**
         * Only Success holds data, and it must be non-null. The error variants use T only to fit
         * the Result type.
         */
        data class Success<T : Any>(val data: T) : Result<T>()
        data class NetworkError<T>(val exception: Exception) : Result<T>()
        data class AuthError<T>(val exception: AuthException) : Result<T>()
        data class ApiError<T>(val exception: ApiException) : Result<T>()
    }
}
