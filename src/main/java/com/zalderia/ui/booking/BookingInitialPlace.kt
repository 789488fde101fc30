/*
 * Value holder for the title and address of a booked place.
 */
package com.zalderia.ui.booking

data class BookingInitialPlace(
    internal val title: String,
    internal val address: String,
)
