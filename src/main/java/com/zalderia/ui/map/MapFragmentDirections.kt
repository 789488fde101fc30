/*
 * Builds the navigation action that leads from the map to booking. The factory wraps a place id in
 * a private NavDirections, which puts it in a Bundle under placeId and reports
 * R.id.action_map_to_bookingFragment as its action id.
 */
package com.zalderia.ui.map

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class MapFragmentDirections private constructor() {

    private data class ActionMapToBookingFragment(
        private val placeId: Int
    ) : NavDirections {

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("placeId", this.placeId)
            return result
        }

        override fun getActionId(): Int {
            return R.id.action_map_to_bookingFragment
        }
    }

    companion object {

        fun actionMapToBookingFragment(placeId: Int): NavDirections = ActionMapToBookingFragment(
            placeId
        )
    }
}
