/*
 * Initialises BmsSdk with a context, then builds a Koin module that exposes the SDK and the
 * AuthStorage it supplies as singletons.
 */
package com.zalderia.di2

import android.content.Context
import com.zalderia.auth.AuthStorage
import com.zalderia.sdk.BmsSdk
import org.koin.core.module.Module
import org.koin.dsl.module

object CoreModule {
    fun createModule(context: Context): Module {

        // Создаем и инициализируем BmsSdk
        val sdk = BmsSdk.apply {
            init(context) // Инициализация SDK
        }

        return module {
            single { sdk }

            // Регистрируем AuthStorage через SDK
            single<AuthStorage> {
                sdk.getRepository()
            }
        }
    }
}
