/*
 * Reports only whether a booking attempt succeeded.
 */
package com.zalderia.staff.domain

data class BookingResult(
    val isSuccessful: Boolean,
)
