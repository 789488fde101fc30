/*
 * Builds a Koin module that registers a RegistrationError as the singleton SdkError and a
 * singleton AuthRepositoryImpl wired from it.
 */
package com.zalderia.di

import com.zalderia.data_sdk.errors.SdkError
import com.zalderia.data_sdk.errors.registration.RegistrationError
import com.zalderia.auth.AuthStorage
import com.zalderia.sdk.contract.SdkContract
import com.zalderia.sdk.repository.auth.AuthRepository
import com.zalderia.sdk.repository.auth.AuthRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module {
    return module {

        single<SdkError> { RegistrationError() }
        // Created on first request; SdkContract and AuthStorage are not defined here, so another
        // loaded module must provide them or resolution fails.
        single<AuthRepository> {
            AuthRepositoryImpl(
                api = get<SdkContract>(),
                authStorage = get<AuthStorage>(),
                logicErrorHandler = get<SdkError>()
            )
        }
    }
}
