/*
 * Holds one parking ticket and its list of tariffs as Parcelable data so it can be passed in a
 * Parcel. convertStatus turns a raw integer code into a TicketStatus.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class ParkingTicket(
    val status: TicketStatus,
    var number: String = "",
    val entryDate: Date,
    var exitDate: Date,
    val duration: Long,
    val price: Double,
    val priceStars: Double,
    var bonusesWithdraw: Double = 0.0,
    var totalWithdraw: Double = 0.0,
    val tariffs: List<Tariff>

) : Parcelable {

    @Parcelize
    data class Tariff(
        val name: String,
        val count: Int,
        val time: Double,
        val price: Double,
        val priceStars: Double

    ) : Parcelable

    /**
     * The codes are 0, 2 and 4, not consecutive, so a status is found by matching code rather than
     * by ordinal.
     */
    enum class TicketStatus(val code: Int) {
        NOT_ACTIVATE(0),
        ACTIVATE(2),
        NOT_VALID(4)
    }

    companion object {
        /**
         * Scans every status for a matching code. For example, 2 gives ACTIVATE, while null or an
         * unlisted code such as 1 falls through to NOT_VALID.
         */
        fun convertStatus(integer: Int?): TicketStatus {
            TicketStatus.values().forEach {
                if (integer != null && it.code == integer) {
                    return it
                }
            }

            return TicketStatus.NOT_VALID
        }
    }

}
