/*
 * Wraps one navigation action id in argument-free NavDirections, and the private constructor
 * leaves the companion function as the only way to get it.
 */
package com.zalderia.ui.parking.start

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class ParkingStartDirections private constructor() {
    companion object {
        fun toParkingCamera(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.action_parkingStartFragment_to_parkingCameraFragment
            )
        }
    }
}
