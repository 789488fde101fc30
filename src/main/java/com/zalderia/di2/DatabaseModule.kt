/*
 * Registers the database from BMSDatabase.create as one Koin singleton, built with Koin's Android
 * context.
 */
package com.zalderia.di2

import com.zalderia.staff.room.BMSDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object DatabaseModule {
    fun getModule() =
        module {
            single { BMSDatabase.create(androidContext()) }
        }
}
