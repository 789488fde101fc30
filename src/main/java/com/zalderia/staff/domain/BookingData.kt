/*
 * Holds the guest, place and time details for one table booking request.
 */
package com.zalderia.staff.domain

data class BookingData(
    val title: String,
    val address: String,
    val firstName: String,
    val phoneNumber: String,
    val date: String,
    val time: String,
    val numberOfPersons: Int,
    val placeId: Int
) {
    companion object {
        /**
         * A title that callers can pass in; the constructor does not apply it on its own.
         */
        const val DEFAULT_TITLE = "Мобильное приложение BMS"
    }
}
