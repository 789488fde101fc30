/*
 * Value holder for the booking user's first name and phone number.
 */
package com.zalderia.ui.booking

data class BookingInitialUser(
    internal val firstName: String,
    internal val phoneNumber: String,
)
