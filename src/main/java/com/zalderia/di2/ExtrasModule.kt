/*
 * Koin module that creates each of the two helpers once, resolving their constructor arguments by
 * type from the other loaded modules.
 */
package com.zalderia.di2

import com.zalderia.usecases.about.InviteLinkRepository
import com.zalderia.usecases.barcode.DashboardRepository
import org.koin.dsl.module

/**
 * The helpers built on the use cases: the invite link, and the barcode maker.
 */
object ExtrasModule {
    fun getModule() = module {
        single { InviteLinkRepository(get(), get()) }
        single { DashboardRepository(get(), get(), get()) }
    }
}
