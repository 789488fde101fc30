/*
 * Builds the navigation actions that leave the delivery checkout screen: one goes back to the
 * delivery screen with an optional address, and one goes to the success screen with an order id.
 * Callers get them only through the companion factories. Each action packs its argument into a
 * Bundle under a fixed key that the destination must read.
 */
package com.zalderia.ui.delivery.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.delivery.DeliveryAddress
import java.io.Serializable

class DeliveryCheckoutDirections private constructor() {
    private data class ActionDeliveryCheckoutToDelivery(
        val address: DeliveryAddress? = null
    ) : NavDirections {
        override fun getActionId() = R.id.action_delivery_checkout_to_delivery

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments() = Bundle().apply {
            // The branch depends on the runtime type of DeliveryAddress. If that type is neither
            // Parcelable nor Serializable, the bundle stays empty. A null address is stored as a
            // null value under the key.
            if (Parcelable::class.java.isAssignableFrom(DeliveryAddress::class.java)) {
                putParcelable("address", this@ActionDeliveryCheckoutToDelivery.address as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DeliveryAddress::class.java)) {
                putSerializable("address", this@ActionDeliveryCheckoutToDelivery.address as Serializable?)
            }
        }
    }

    private data class ActionDeliveryCheckoutToDeliverySuccess(
        val orderId: String
    ) : NavDirections {
        override fun getActionId() = R.id.action_delivery_checkout_to_delivery_success

        override fun getArguments() = Bundle().apply {
            putString("orderId", this@ActionDeliveryCheckoutToDeliverySuccess.orderId)
        }
    }

    companion object {
        fun actionDeliveryCheckoutToDelivery(address: DeliveryAddress? = null): NavDirections =
            ActionDeliveryCheckoutToDelivery(address)

        fun actionDeliveryCheckoutToDeliverySuccess(orderId: String): NavDirections =
            ActionDeliveryCheckoutToDeliverySuccess(orderId)
    }
}
