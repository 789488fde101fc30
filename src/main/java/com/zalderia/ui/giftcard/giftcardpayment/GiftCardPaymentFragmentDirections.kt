/*
 * Builds the navigation actions that leave the gift card payment screen, one to the bank card list
 * and one to the gift card sharing screen. Callers get only the NavDirections interface from the
 * two companion factories. Each private data class pairs a navigation action id with a Bundle of
 * arguments that the navigation library reads when navigating.
 */
package com.zalderia.ui.giftcard.giftcardpayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.ui.profile.bankcard.OpenStates
import java.io.Serializable

class GiftCardPaymentFragmentDirections private constructor() {
    private data class ActionGiftCardPaymentFragmentToBankCards(
        val openState: OpenStates = OpenStates.NOT_FROM_MAIN_SCREEN
    ) : NavDirections {
        override fun getActionId() = R.id.action_giftCardPaymentFragment_to_bankCards

        override fun getArguments(): Bundle {
            val result = Bundle()
            // openState is written as Parcelable if OpenStates implements it, otherwise as
            // Serializable; if it implements neither, the Bundle is returned without the openState
            // key.
            if (Parcelable::class.java.isAssignableFrom(OpenStates::class.java)) {
                result.putParcelable("openState",
                        this.openState as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OpenStates::class.java)) {
                result.putSerializable("openState", this.openState as Serializable)
            }
            return result
        }
    }

    private data class ActionGiftCardPaymentFragmentToShareGiftCardFragment(
        val giftCard: CreatedGiftCard
    ) : NavDirections {
        override fun getActionId() = R.id.action_giftCardPaymentFragment_to_shareGiftCardFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Unlike the bank card action, a giftCard type that is neither Parcelable nor
            // Serializable throws here, at the moment the arguments are requested rather than when
            // the action is created.
            if (Parcelable::class.java.isAssignableFrom(CreatedGiftCard::class.java)) {
                result.putParcelable("giftCard", this.giftCard as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CreatedGiftCard::class.java)) {
                result.putSerializable("giftCard", this.giftCard as Serializable)
            } else {
                throw UnsupportedOperationException(CreatedGiftCard::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * This factory always passes openState, so the data class default of NOT_FROM_MAIN_SCREEN
         * is not used through it.
         */
        fun actionToBankCards(openState: OpenStates): NavDirections =
                ActionGiftCardPaymentFragmentToBankCards(openState)

        fun actionToShareGiftCard(giftCard: CreatedGiftCard): NavDirections =
                ActionGiftCardPaymentFragmentToShareGiftCardFragment(giftCard)
    }
}
