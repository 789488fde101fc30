/*
 * Builds the navigation direction from manual ticket input to the payment screen, the only action
 * defined here. getArguments puts the ticket in a Bundle under the key "ticket", as Parcelable or
 * Serializable depending on what ParkingTicket implements at runtime. It throws
 * UnsupportedOperationException when ParkingTicket implements neither. The private outer
 * constructor leaves actionToParkingPayment as the only way to get the direction.
 */
package com.zalderia.ui.parking.input

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import java.io.Serializable

public class ParkingManualInputFragmentDirections private constructor() {
  private data class ActionParkingManualInputFragmentToParkingPaymentFragment(
    val ticket: ParkingTicket
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_parkingManualInputFragment_to_parkingPaymentFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ParkingTicket::class.java)) {
        result.putParcelable("ticket", this.ticket as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ParkingTicket::class.java)) {
        result.putSerializable("ticket", this.ticket as Serializable)
      } else {
        throw UnsupportedOperationException(ParkingTicket::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  public companion object {
    public fun actionToParkingPayment(ticket: ParkingTicket): NavDirections =
        ActionParkingManualInputFragmentToParkingPaymentFragment(ticket)
  }
}
