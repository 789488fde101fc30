package com.zalderia.di2

import com.zalderia.app.OperationNameResolver
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object SharedPrefsModule {
    /**
     * Both singletons call androidContext(), so Koin must be started with an Android context
     * before either is resolved.
     */
    fun getModule() = module {
        // Предоставляем PreferenceManager как singleton
        single {
            PreferenceManager(
                context = androidContext() // Используем контекст из Koin
            )
        }

        // Предоставляем OperationNameResolver как singleton
        single {
            OperationNameResolver(
                context = androidContext()
            )
        }

    }
}
