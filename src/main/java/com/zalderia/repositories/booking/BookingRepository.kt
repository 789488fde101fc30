/*
 * Declares the booking operation, which suspends until a reservation result is known.
 */
package com.zalderia.repositories.booking

import com.zalderia.staff.domain.BookingData
import com.zalderia.staff.domain.BookingResult

interface BookingRepository {

    suspend fun bookTable(bookingData: BookingData): BookingResult
}
