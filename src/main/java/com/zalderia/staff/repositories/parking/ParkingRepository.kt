/*
 * Declares parking ticket lookup by number and two ways to buy a ticket, where only the plain
 * purchase takes a flag for changing payment method.
 */
package com.zalderia.staff.repositories.parking

import com.zalderia.staff.models.clonesmodels.BuyTicketByStarsModel
import com.zalderia.staff.models.clonesmodels.BuyTicketModel
import com.zalderia.staff.models.clonesmodels.ParkingTicket

interface ParkingRepository {
    suspend fun buyTicket(ticket: ParkingTicket, changePaymentMethod: Boolean): BuyTicketModel
    suspend fun buyTicketByStars(ticket: ParkingTicket): BuyTicketByStarsModel
    suspend fun getParkingTicket(ticketNumber: String): ParkingTicket
}
