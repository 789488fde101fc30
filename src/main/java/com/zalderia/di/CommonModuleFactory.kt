/*
 * Binds the JSON-based ParamsSource as one shared instance.
 */
package com.zalderia.di

import com.zalderia.sdk.JsonParamsSource
import com.zalderia.sdk.ParamsSource
import org.koin.dsl.module

fun createCommonModule() =
    module {
        single<ParamsSource> { JsonParamsSource() }
    }
