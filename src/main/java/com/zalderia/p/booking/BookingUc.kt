/*
 * Forwards a table booking request to the booking repository and returns its result unchanged,
 * with no checks of its own.
 */
package com.zalderia.p.booking

import com.zalderia.repositories.booking.BookingRepository
import com.zalderia.staff.domain.BookingData
import com.zalderia.staff.domain.BookingResult

class BookingUc(
    private val bookingRepository: BookingRepository
) {

    suspend fun book(bookingData: BookingData): BookingResult {
        return bookingRepository.bookTable(bookingData)
    }
}
