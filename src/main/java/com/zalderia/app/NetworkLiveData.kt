/*
 * Publishes whether the device has a usable network as a LiveData Boolean, listening only while it
 * has active observers. Each onActive builds a fresh callback via createNetworkCallback, which
 * also stores it in a field, and registers it for the default network on Android N and later, or
 * for a cellular-or-Wi-Fi request before that. onInactive unregisters that stored callback, so
 * activation must come first.
 */
package com.zalderia.app

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

class NetworkLiveData(private val context: Context) : LiveData<Boolean>() {

    private var connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

    private fun setConnected(connected: Boolean) {
        // postValue lets the connectivity callback thread publish safely; observers get the value
        // on the main thread.
        postValue(connected)
    }

    private fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        val modernCallback = object : ConnectivityManager.NetworkCallback() {
            // Kept per callback, so each activation starts empty; with two networks up, losing one
            // still posts true, losing both posts false.
            private val networks = HashSet<Network>()
            override fun onAvailable(network: Network) {
                networks.add(network)
                setConnected(true)
            }
            override fun onLost(network: Network) {
                networks.remove(network)
                setConnected(networks.isNotEmpty())
            }
        }
        connectivityManagerCallback = modernCallback
        return modernCallback
    }

    @TargetApi(21)
    private fun registerLegacyCallback() {
        val builder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        connectivityManager.registerNetworkCallback(builder.build(), createNetworkCallback())
    }

    override fun onActive() {
        super.onActive()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(createNetworkCallback())
        } else {
            registerLegacyCallback()
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
    }
}
