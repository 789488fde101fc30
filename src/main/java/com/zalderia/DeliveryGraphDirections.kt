/*
 * Builds an argument-free navigation direction for the delivery graph's pop action.
 */
package com.zalderia

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class DeliveryGraphDirections private constructor() {
    companion object {
        fun popDeliveryGraph(): NavDirections = ActionOnlyNavDirections(R.id.action_delivery_graph_pop)
    }
}
