/*
 * Owns an SDK-private Koin container: startKoin builds it with the fixed modules, and reconfigure
 * swaps in the module that depends on SdkParams. startKoin must run before reconfigure or any use
 * of koin, because koin is lateinit.
 */
package com.zalderia.sdk.di

import android.content.Context
import com.zalderia.sdk.SdkParams
import com.zalderia.di.createApiModule
import com.zalderia.di.createCommonModule
import com.zalderia.di.createModule
import com.zalderia.di.createParamsModule
import com.zalderia.di.createSharedPrefsModule
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

internal class KoinHolder {
    lateinit var koin: Koin
    /**
     * Null until the first reconfigure; then holds the loaded params module so it can be unloaded.
     */
    private var sdkModule: Module? = null

    fun startKoin(appContext: Context) {
        // koinApplication creates a standalone container that is not registered globally.
        koin = koinApplication {
            modules(
                createApiModule(),
                createModule(),
                createSharedPrefsModule(appContext),
                createCommonModule()
            )
        }.koin
    }

    /**
     * Reconfigure everything that depends on external params
     *
     */
    fun reconfigure(params: SdkParams) {
        // Unloads the previous params module so singletons built with old params are dropped
        // before the new module loads.
        sdkModule?.let { koin.unloadModules(listOf(it)) }
        sdkModule = createParamsModule(params.baseUrl, params.adminUserName, params.adminPassword)
        koin.loadModules(listOf(requireNotNull(sdkModule)))
    }
}
