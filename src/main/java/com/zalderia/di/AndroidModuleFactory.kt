/*
 * Builds a Koin module that binds one app-private SharedPreferences file, named after the package,
 * and an AuthStorage backed by it.
 */
package com.zalderia.di

import android.content.Context
import android.content.SharedPreferences
import com.zalderia.auth.AuthStorage
import com.zalderia.auth.SharedPreferencesAuthStorage
import org.koin.dsl.module

/**
 * Android-specific dependencies
 */
fun createSharedPrefsModule(context: Context) = module {
    single<SharedPreferences> { context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE) }
    // get() resolves the SharedPreferences single above.
    single<AuthStorage> { SharedPreferencesAuthStorage(get()) }
}
