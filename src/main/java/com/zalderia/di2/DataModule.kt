/*
 * Declares a Koin module of data-layer singletons: local and remote data sources, plus credentials
 * and QR payment repositories. Each is built with Koin's Android context and other dependencies
 * that get() resolves by type.
 */
package com.zalderia.di2

import com.zalderia.cards.service.CredentialsRepository
import com.zalderia.cards.service.QrPaymentRepository
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object DataModule {
    fun getModule() =
        module {
            single { LocalDataSource(androidContext(), get(), get()) }

            single {
                // Each get() is matched by its parameter type, so every one of those types must be
                // registered in a loaded module. Otherwise resolution fails when this singleton is
                // first created.
                RemoteDataSource(
                    androidContext(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }

            single {
                CredentialsRepository(
                    androidContext(),
                    get(),
                    get()
                )
            }

            single {
                QrPaymentRepository(
                    androidContext(),
                    get(),
                    get(),
                    get()
                )
            }
        }
}
