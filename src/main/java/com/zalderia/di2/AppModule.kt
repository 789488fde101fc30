package com.zalderia.di2

import com.zalderia.staff.api.tools.OkHttpProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 *   App level module definitions.
 *   One OkHttp client per client type is defined here.
 */
object AppModule {

    /**
     * Returns a new Koin module on each call. Every definition calls androidContext(), so the
     * Android context must be registered in startKoin before any client is resolved.
     */
    fun getModule() = module {
        defineClients()
    }


    /**
     * Registers eight singleton clients, each under a qualifier built from its HttpClientType.
     * Injection sites must request a client with that same named qualifier.
     */
    private fun Module.defineClients() {
        // Koin builds this client on first request and then reuses it. get() looks up the
        // preference manager from whichever loaded module declares it.
        single(named(OkHttpProvider.HttpClientType.COMMON)) {
            OkHttpProvider.provideClient(
                context = androidContext(),
                preferenceManager = get(),
                type = OkHttpProvider.HttpClientType.COMMON)
        }

        single(named(OkHttpProvider.HttpClientType.DELIVERY)) {
            OkHttpProvider.provideClient(
                context = androidContext(),
                preferenceManager = get(),
                type = OkHttpProvider.HttpClientType.DELIVERY)
        }

        single(named(OkHttpProvider.HttpClientType.SHOWCASE)) {
            OkHttpProvider.provideClient(
                context = androidContext(),
                preferenceManager = get(),
                type = OkHttpProvider.HttpClientType.SHOWCASE)
        }

        single(named(OkHttpProvider.HttpClientType.GUEST)) {
            OkHttpProvider.provideClient(
                context = androidContext(),
                preferenceManager = get(),
                type = OkHttpProvider.HttpClientType.GUEST)
        }

        single(named(OkHttpProvider.HttpClientType.AUTH)) {
            OkHttpProvider.provideClient(
                context = androidContext(),
                preferenceManager = get(),
                type = OkHttpProvider.HttpClientType.AUTH)
        }
        // Only the type argument differs between these blocks, so each new client type needs a
        // block of this shape.
        single(named(OkHttpProvider.HttpClientType.RESERVATION)) {
            OkHttpProvider.provideClient(
                context = androidContext(),
                preferenceManager = get(),
                type = OkHttpProvider.HttpClientType.RESERVATION)
        }

        single(named(OkHttpProvider.HttpClientType.KARO)) {
            OkHttpProvider.provideClient(
                    context = androidContext(),
                    preferenceManager = get(),
                    type = OkHttpProvider.HttpClientType.KARO)
        }

        // The qualifier and the type argument must name the same enum value. Otherwise the client
        // injected under one name is built with another type's setup.
        single(named(OkHttpProvider.HttpClientType.QR_PAYMENT)) {
            OkHttpProvider.provideClient(
                    context = androidContext(),
                    preferenceManager = get(),
                    type = OkHttpProvider.HttpClientType.QR_PAYMENT)
        }
    }
}
