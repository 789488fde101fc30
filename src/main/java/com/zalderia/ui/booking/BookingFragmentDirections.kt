/*
 * Provides the argument-free action from the booking screen to the booking success screen.
 */
package com.zalderia.ui.booking

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

internal class BookingFragmentDirections {
  companion object {
    fun actionToBookingSuccess(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bookingFragment_to_bookingSuccessFragment)
  }
}
