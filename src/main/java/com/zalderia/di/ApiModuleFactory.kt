/*
 * Binds the places repository and its mapper as Koin singletons.
 */
package com.zalderia.di

import com.zalderia.sdk.repository.places.PlacesMapper
import com.zalderia.sdk.repository.places.PlacesMapperImpl
import com.zalderia.sdk.repository.places.PlacesRepository
import com.zalderia.sdk.repository.places.PlacesRepositoryImpl
import org.koin.dsl.module

fun createApiModule() =
    module {
        // Both arguments are resolved by type from the Koin graph when the repository is first
        // requested.
        single<PlacesRepository> { PlacesRepositoryImpl(get(), get()) }
        single<PlacesMapper> { PlacesMapperImpl() }
    }
