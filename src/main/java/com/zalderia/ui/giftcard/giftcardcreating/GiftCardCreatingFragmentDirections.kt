/*
 * Builds the navigation action from the gift card creation screen to the payment screen, carrying
 * a balance and a background image Uri as bundle arguments. Callers use actionToGiftCardPayment,
 * because the outer class has a private constructor and the action type is private.
 */
package com.zalderia.ui.giftcard.giftcardcreating

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import java.io.Serializable

class GiftCardCreatingFragmentDirections private constructor() {
    private data class ActionGiftCardCreatingFragmentToGiftCardPaymentFragment(
        val balance: Float,
        val backgroundFileUri: Uri
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_giftCardCreatingFragment_to_giftCardPaymentFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle
            {
                // The keys balance and backgroundFileUri are the names under which the destination
                // finds these values.
                val result = Bundle()
                result.putFloat("balance", this.balance)
                // android.net.Uri implements Parcelable, so this first branch runs and the other
                // two are never reached for this type.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("backgroundFileUri", this.backgroundFileUri as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("backgroundFileUri", this.backgroundFileUri as Serializable)
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionToGiftCardPayment(balance: Float, backgroundFileUri: Uri): NavDirections =
            ActionGiftCardCreatingFragmentToGiftCardPaymentFragment(balance, backgroundFileUri)
    }
}
