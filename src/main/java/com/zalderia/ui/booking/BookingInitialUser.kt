package com.zalderia.ui.booking

/**
 * Equality covers both firstName and phoneNumber.
 */
internal data class BookingInitialUser(
    internal val firstName: String,
    internal val phoneNumber: String,
)
