/*
 * Rebuilds the balance and background image Uri passed to the gift card payment screen from a
 * navigation arguments Bundle. fromBundle either returns both values or throws, so a caller never
 * gets a half-filled instance.
 */
package com.zalderia.ui.giftcard.giftcardpayment

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class GiftCardPaymentFragmentArgs(
    val balance: Float,
    val backgroundFileUri: Uri
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftCardPaymentFragmentArgs {
            // The class loader is set before reading so that the Parcelable Uri stored under
            // backgroundFileUri can be unmarshalled from the Bundle.
            bundle.setClassLoader(GiftCardPaymentFragmentArgs::class.java.classLoader)
            val __balance : Float
            // A missing balance key throws because the argument has no default, while a stored
            // value of 0f is accepted like any other.
            if (bundle.containsKey("balance")) {
                __balance = bundle.getFloat("balance")
            } else {
                throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
            }
            val __backgroundFileUri : Uri?
            if (bundle.containsKey("backgroundFileUri")) {
                // Uri implements Parcelable, so this check passes and the value is read with a
                // plain cast.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                    Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    __backgroundFileUri = bundle.get("backgroundFileUri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key is not enough, because an explicitly stored null is rejected as
                // the property is non-null.
                if (__backgroundFileUri == null) {
                    throw IllegalArgumentException("Argument \"backgroundFileUri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"backgroundFileUri\" is missing and does not have an android:defaultValue")
            }
            return GiftCardPaymentFragmentArgs(__balance, __backgroundFileUri)
        }
    }
}
