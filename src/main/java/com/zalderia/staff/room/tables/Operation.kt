/*
 * Room entity for the operation table that Android can also pass as a Parcelable. It stores one
 * money operation with every value kept as a string. The status and date properties derive typed
 * views from the state and dateOperation strings, and the dates are read in DATE_FORMAT.
 */
package com.zalderia.staff.room.tables

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Parcelize
@Entity(tableName = "operation")
data class Operation(
    @PrimaryKey(autoGenerate = true)
    var internalId: Long? = null,

    var place: String? = "",

    var dateOperation: String? = "",

    var amountEarn: String? = "",

    var amountSpend: String? = "",

    var type: String? = "",

    var state: String? = "",

    var amount: String? = "0",

    var extraAmount: String? = "-1"
) : Parcelable {

    /**
     * The state is matched by name ignoring case, and a null or unknown state gives NONE.
     */
    val status: OperationStatus get() = OperationStatus.convertCode(state ?: "")

    // "HH:mm" part of a "dd.MM.yyyy HH:mm:ss" date
    val timeOrEmpty: String get() =
        dateOperation?.takeIf { it.length >= 8 }?.let { it.substring(it.length - 8, it.length - 3) } ?: ""

    // "dd.MM.yyyy" part of a "dd.MM.yyyy HH:mm:ss" date
    val dateWithoutTimeOrEmpty: String get() =
        dateOperation?.takeIf { it.length >= 9 }?.let { it.substring(0, it.length - 9) } ?: ""

    val date: Date get() {
        return try {
            // A failed parse is logged and the current time is returned instead, so a missing or
            // malformed date cannot be told apart from a real one.
            dateFormat.parse(dateOperation ?: "") ?: Date(System.currentTimeMillis())
        } catch (e: ParseException) {
            e.printStackTrace()
            Date(System.currentTimeMillis())
        }
    }

    companion object {
        const val DATE_FORMAT = "dd.MM.yyyy HH:mm:ss"
        /**
         * Each access builds a new formatter, so no SimpleDateFormat instance is ever shared
         * between callers.
         */
        val dateFormat: SimpleDateFormat get() = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())

        enum class Types {
            PAYMENT,
            PAYMENT_AND_CONFIRM,
            DEPOSIT,
            CASHBACK,
            EQUALIZING,
            EXCHANGE
        }

        enum class Statuses {
            SUCCESS,
            PROCESSED,
            READY,
            NEW,
            CANCEL
        }
    }
}
