/*
 * Builds the navigation action from the barcode screen to the special offers screen, carrying the
 * offer id as a Long argument named specialOfferId. Two actions with the same id compare equal and
 * share a hash code, because both methods use only that id.
 */
package com.zalderia.ui.qrcode.barcode

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class BarcodeFragmentDirections private constructor() {
    companion object {
        fun toSpecialOffers(specialOfferId: Long): NavDirections = ToSpecialOffersAction(specialOfferId)
    }

    private class ToSpecialOffersAction(private val specialOfferId: Long) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("specialOfferId", this.specialOfferId)
            return result
        }

        /**
         * Resolved against the navigation graph when the action is performed.
         */
        override fun getActionId(): Int = R.id.action_barcodeFragment_to_specialOffersFragment

        override fun equals(other: Any?): Boolean = this === other
                || other is ToSpecialOffersAction
                && this.specialOfferId == other.specialOfferId

        override fun hashCode(): Int = specialOfferId.hashCode()

        override fun toString(): String =
            "ActionBarcodeFragmentToSpecialOffersFragment" + "(specialOfferId=" + specialOfferId + ")"
    }
}
