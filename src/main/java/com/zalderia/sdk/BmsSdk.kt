package com.zalderia.sdk

import android.content.Context
import com.zalderia.auth.AuthStorage
import com.zalderia.sdk.coroutines.CoroutineScopeHolder
import com.zalderia.sdk.di.KoinHolder

/**
 * Main SDK class
 */
object BmsSdk {

    /**
     * The getters below throw until init has set up the Koin container.
     */
    private val sdkHolder = KoinHolder()
    /**
     * Return AuthStorage
     */
    fun getRepository(): AuthStorage = sdkHolder.koin.get()

    fun getParamsSource(): ParamsSource = sdkHolder.koin.get()
    /**
     * Main BmsSdk init action. Just call it in your [Application.onCreate] method as:
     * ```
     * override fun onCreate() {
     *     super.onCreate()
     *     BmsSdk.init(applicationContext)
     * }
     * ```
     *
     * @param appContext application context
     * @return SDK facade object to call API methods
     */
    fun init(appContext: Context): BmsSdk {
        CoroutineScopeHolder()
        // Each call builds a new Koin container, dropping bindings from any earlier init.
        sdkHolder.startKoin(appContext)
        return this
    }

    /**
     * Configure BmsSdk to start working remotely.
     * Call this method to set api url and user, password.
     *
     * @param params parameters to configure BmsSdk with
     */
    fun configure(params: SdkParams) {
        // Works only after init, because it loads modules into the container init created.
        sdkHolder.reconfigure(params)
    }
}
