/*
 * Passes parking-ticket purchases and lookups straight to ParkingRepository, adding no logic of
 * its own. A ticket can be fetched by id, then bought normally or with stars.
 */
package com.zalderia.usecases.parking

import com.zalderia.staff.repositories.parking.ParkingRepository
import com.zalderia.staff.models.clonesmodels.BuyTicketByStarsModel
import com.zalderia.staff.models.clonesmodels.BuyTicketModel
import com.zalderia.staff.models.clonesmodels.ParkingTicket

class ParkingUc(
    private val parkingRepository: ParkingRepository,
) {
    /**
     * isInsterCity is forwarded unchanged to the repository.
     */
    suspend fun buyTicket(ticket: ParkingTicket, isInsterCity: Boolean): BuyTicketModel =
        parkingRepository.buyTicket(ticket, isInsterCity)

    suspend fun buyTicketByStars(ticket: ParkingTicket): BuyTicketByStarsModel =
        parkingRepository.buyTicketByStars(ticket)

    suspend fun getParkingTicket(id: String): ParkingTicket =
        parkingRepository.getParkingTicket(id)
}
