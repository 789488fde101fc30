/*
 * Builds the navigation actions that leave the parking payment screen: one goes to the successful
 * payment screen with the exit time, the other to the bank cards screen with an OpenStates value.
 * The outer class and both action classes are private, so callers get actions only through the
 * companion factories. Each action pairs an action id with a Bundle built in getArguments.
 */
package com.zalderia.ui.parking.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import com.zalderia.ui.profile.bankcard.OpenStates
import java.io.Serializable
import java.util.Date

class ParkingPaymentFragmentDirections private constructor() {
    private data class ActionParkingPaymentFragmentToSuccessfulPaymentFragment(
        val exitTime: Date
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_parkingPaymentFragment_to_successfulPaymentFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // java.util.Date implements Serializable but not Parcelable, so exitTime is stored
            // with putSerializable under "exitTime".
            if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                result.putParcelable("exitTime", this.exitTime as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                result.putSerializable("exitTime", this.exitTime as Serializable)
            } else {
                throw UnsupportedOperationException(Date::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionParkingPaymentFragmentToBankCards(
        val openState: OpenStates = OpenStates.NOT_FROM_MAIN_SCREEN
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_parkingPaymentFragment_to_bankCards

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // If OpenStates is neither Parcelable nor Serializable, no branch matches and an empty
            // Bundle is returned. The exitTime action throws in that case instead.
            if (Parcelable::class.java.isAssignableFrom(OpenStates::class.java)) {
                result.putParcelable("openState", this.openState as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OpenStates::class.java)) {
                result.putSerializable("openState", this.openState as Serializable)
            }
            return result
        }
    }

    companion object {
        fun actionToSuccessfulPaymentFragment(exitTime: Date): NavDirections =
                ActionParkingPaymentFragmentToSuccessfulPaymentFragment(exitTime)

        /**
         * When called without an argument, the bank cards screen gets NOT_FROM_MAIN_SCREEN.
         */
        fun actionToBankCards(openState: OpenStates = OpenStates.NOT_FROM_MAIN_SCREEN): NavDirections =
                ActionParkingPaymentFragmentToBankCards(openState)
    }
}
