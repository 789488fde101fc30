/*
 * Value holder for a booking's date and number of persons.
 */
package com.zalderia.ui.booking

data class BookingInitialParams(
    internal val date: String,
    internal val numberOfPersons: Int,
)
