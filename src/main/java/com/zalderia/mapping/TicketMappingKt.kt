/*
 * Converts parking-ticket network responses into app models, and turns a ticket into a payment
 * request. Timestamps are parsed with the yyyy-MM-dd HH:mm:ss pattern in the device default
 * locale. Purchase results use parseTime, which substitutes a time fifteen minutes ahead, while
 * ticket details use a local parser that substitutes the epoch. The ticket mapper also derives a
 * rounded-up hour count and flattens grouped tariffs into a single list.
 */
package com.zalderia.mapping

import com.zalderia.staff.api.requests.TicketRequest
import com.zalderia.staff.models.clonesmodels.BuyTicketByStarsModel
import com.zalderia.staff.models.clonesmodels.BuyTicketModel
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.staff.network.NetworkBuyTicketByStarsResponse
import com.zalderia.staff.network.NetworkBuyTicketResponse
import com.zalderia.staff.network.NetworkTicketResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

// Falls back to 15 minutes from now when the time can't be parsed.
private fun parseTime(time: String?): Date {
    val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return try {
        // A null time parses the empty string, which throws ParseException and so also takes the
        // fifteen-minute fallback.
        parser.parse(time ?: "")
    } catch (e: ParseException) {
        Calendar.getInstance().apply {
            add(Calendar.MINUTE, 15)
        }.time
    }
}

/**
 * A missing state becomes empty and a missing spent becomes 0.0, while exitTo goes through
 * parseTime.
 */
fun NetworkBuyTicketByStarsResponse.toBuyTicketByStarsModel(): BuyTicketByStarsModel {
    return BuyTicketByStarsModel(
        this.state ?: "",
        this.spent ?: 0.0,
        parseTime(this.exitTo)
    )
}

/**
 * The request carries only the ticket number and the caller's choice of paying in stars.
 */
fun ParkingTicket.toParkingRequest(useStars: Boolean): TicketRequest {
    return TicketRequest(
        isStars = useStars,
        ticketNumber = this.number
    )
}

fun NetworkTicketResponse.toParkingTicket(ticketNumber: String): ParkingTicket {
    // SimpleDateFormat is needed to parse the date/time strings.
    val locale = Locale.getDefault()
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)

    // Helper to avoid repeating the try-catch block for dates
    fun parseDate(dateString: String?): Date = try {
        dateFormat.parse(dateString.orEmpty())
    } catch (e: ParseException) {
        Date(0) // Provide a default on parsing failure
    }

    val entryTime = parseDate(this.entryTime)
    val exitTime = parseDate(this.exitTime)

    // Duration in whole hours, rounded up.
    val durationInMillis = exitTime.time - entryTime.time
    val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis)
    // For example, 61 minutes gives ceil(61 / 60.0) = 2, and exactly 120 minutes also gives 2.
    // Because toMinutes truncates first, 60 minutes 59 seconds counts as 60 minutes, which is 1.
    val durationMinutes = ceil(totalMinutes.toDouble() / 60.0).toLong()

    // Flatten the nested tariff structure into a single list.
    val tariffs = this.tariffs.orEmpty().flatMap { ticketTariff ->
        ticketTariff?.items.orEmpty().map { item ->
            ParkingTicket.Tariff(
                name = item?.name.orEmpty(),
                count = item?.count ?: 0,
                time = item?.itemTime ?: 0.0,
                price = item?.itemPrice ?: 0.0,
                priceStars = item?.itemPriceStars ?: 0.0,
            )
        }
    }

    return ParkingTicket(
        status = ParkingTicket.convertStatus(status),
        number = ticketNumber, // Use the number passed to the function.
        entryDate = entryTime,
        exitDate = exitTime,
        duration = durationMinutes,
        priceStars = this.sumStars ?: 0.0,
        price = this.sum ?: 0.0,
        tariffs = tariffs,
    )
}

fun NetworkBuyTicketResponse.toTicketPaymentResult(): BuyTicketModel {
    // The fields other than exitTo are passed positionally and unchanged, and only exitTo goes
    // through parseTime.
    return BuyTicketModel(
        this.rrn,
        this.state,
        this.errorCode,
        this.spent,
        this.earned,
        this.leftToPay,
        this.needSmsConfirm,
        parseTime(this.exitTo)
    )
}
