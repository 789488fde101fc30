/*
 * Wraps the given Context and hands it to CoreModule to build a Koin module.
 */
package com.zalderia.app.di

import android.content.Context
import com.zalderia.di2.CoreModule
import org.koin.core.module.Module

class DependencyProvider(applicationContext: Context) {

    private val context = applicationContext

    fun provideRepository(): Module =
        CoreModule.createModule(context)

}
