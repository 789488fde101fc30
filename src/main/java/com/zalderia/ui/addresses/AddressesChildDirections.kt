/*
 * Builds the navigation action that opens booking for a chosen place. The factory wraps the id in
 * a private directions object, which returns the booking action id.
 */
package com.zalderia.ui.addresses

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class AddressesChildDirections private constructor() {
    private data class ActionPlacesToBookingFragment(
        val placeId: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_places_to_bookingFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The destination reads the id back under the "placeId" key.
            result.putInt("placeId", this.placeId)
            return result
        }
    }

    companion object {
        fun actionPlacesToBookingFragment(placeId: Int): NavDirections =
            ActionPlacesToBookingFragment(placeId)
    }
}
