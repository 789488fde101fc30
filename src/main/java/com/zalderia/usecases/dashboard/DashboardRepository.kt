package com.zalderia.usecases.dashboard

/**
 * The name the barcode and main screens inject the barcode helper under.
 */
typealias DashboardRepository = com.zalderia.usecases.barcode.DashboardRepository
