/*
 * Builds navigation directions out of the camera screen: one action carries a ParkingTicket to the
 * payment screen in a Bundle under the key "ticket", and one action with no arguments opens manual
 * ticket input. The outer class has a private constructor, so callers get directions only through
 * the companion functions.
 */
package com.zalderia.ui.parking.input

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import java.io.Serializable

class ParkingCameraFragmentDirections private constructor() {
  private data class ActionParkingCameraFragmentToParkingPaymentFragment(
    val ticket: ParkingTicket
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_parkingCameraFragment_to_parkingPaymentFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The packing method is picked at runtime from what ParkingTicket implements; if it is
      // neither Parcelable nor Serializable, building the arguments throws.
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

  companion object {
    public fun actionToParkingPaymentFragment(ticket: ParkingTicket): NavDirections =
        ActionParkingCameraFragmentToParkingPaymentFragment(ticket)

    public fun actionToParkingInput(): NavDirections =
        ActionOnlyNavDirections(R.id.action_parkingCameraFragment_to_parkingManualInputFragment)
  }
}
