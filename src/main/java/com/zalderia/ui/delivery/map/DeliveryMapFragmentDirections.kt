/*
 * Provides the navigation action from the map screen to the delivery main screen, which carries no
 * arguments.
 */
package com.zalderia.ui.delivery.map

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

public class DeliveryMapFragmentDirections private constructor() {
  public companion object {
    public fun toDeliveryMain(): NavDirections =
        ActionOnlyNavDirections(R.id.action_delivery_to_delivery_main)
  }
}
