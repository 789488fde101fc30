/*
 * Builds the navigation directions that leave the delivery main screen. One direction carries a
 * DeliverySessionGood under the "item" argument key; the other only carries an action id. Callers
 * obtain both through the companion factories, because the class and the argument-carrying
 * implementation are private.
 */
package com.zalderia.ui.delivery.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import java.io.Serializable

class DeliveryMainDirections private constructor() {
    private class ActionToDeliveryGood(private val item: DeliverySessionGood) : NavDirections {

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check runs against the DeliverySessionGood class rather than the instance, so
            // every call takes the same branch. If the class is neither Parcelable nor
            // Serializable, building the direction still succeeds, but reading its arguments
            // throws.
            if (Parcelable::class.java.isAssignableFrom(DeliverySessionGood::class.java)) {
                result.putParcelable("item", this.item as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DeliverySessionGood::class.java)) {
                result.putSerializable("item", this.item as Serializable)
            } else {
                throw UnsupportedOperationException(DeliverySessionGood::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        override fun getActionId(): Int = R.id.action_delivery_main_to_delivery_good

        /**
         * Two directions are equal when their items are equal, so navigation code comparing them
         * sees repeated taps on the same good as one action.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToDeliveryGood) return false
            return if (this.item != other.item) false else true
        }

        /**
         * Hashing on item alone keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int = item.hashCode()

        override fun toString() = "ActionDeliveryMainToDeliveryGood(item=$item)"
    }

    companion object {
        fun actionToDeliveryGood(item: DeliverySessionGood): NavDirections = ActionToDeliveryGood(item)

        fun actionToShopcart(): NavDirections = ActionOnlyNavDirections(R.id.action_delivery_main_to_delivery_shopcart)
    }
}
