/*
 * Provides the two navigation actions that leave the delivery shop cart, one to authorization and
 * one to checkout, as NavDirections without arguments.
 */
package com.zalderia.ui.delivery.shopcart

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class DeliveryShopCartNavigation {

    companion object {
        fun toAuth(): NavDirections =
            ActionOnlyNavDirections(R.id.action_delivery_shop_cart_to_auth)
        fun toCheckout(): NavDirections =
            ActionOnlyNavDirections(R.id.action_delivery_shop_cart_to_delivery_checkout)
    }
}
