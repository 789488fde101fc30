/*
 * Rebuilds the parking payment screen's arguments from a navigation Bundle. The one required
 * argument is a ParkingTicket stored under the key "ticket", and fromBundle throws rather than
 * return arguments without it.
 */
package com.zalderia.ui.parking.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import java.io.Serializable

data class ParkingPaymentFragmentArgs(
    val ticket: ParkingTicket
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingPaymentFragmentArgs {
            // Points the Bundle at this class's class loader so the stored ticket object can be
            // read back.
            bundle.setClassLoader(ParkingPaymentFragmentArgs::class.java.classLoader)
            val __ticket : ParkingTicket?
            if (bundle.containsKey("ticket")) {
                if (Parcelable::class.java.isAssignableFrom(ParkingTicket::class.java) ||
                        Serializable::class.java.isAssignableFrom(ParkingTicket::class.java)) {
                    __ticket = bundle.get("ticket") as ParkingTicket?
                } else {
                    throw UnsupportedOperationException(ParkingTicket::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A missing key and a present but null value both end in IllegalArgumentException,
                // so the returned args always hold a ticket.
                if (__ticket == null) {
                    throw IllegalArgumentException("Argument \"ticket\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ticket\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return ParkingPaymentFragmentArgs(__ticket)
        }
    }
}
