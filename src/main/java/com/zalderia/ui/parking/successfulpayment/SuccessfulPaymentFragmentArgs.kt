/*
 * Holds the navigation argument for the payment screen, which is a required, non-null exit Date.
 * Its companion reads that Date from a Bundle. A missing key, or a null value under the key,
 * raises IllegalArgumentException.
 */
package com.zalderia.ui.parking.successfulpayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Date

data class SuccessfulPaymentFragmentArgs(val exitTime: Date) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuccessfulPaymentFragmentArgs {
            bundle.classLoader = SuccessfulPaymentFragmentArgs::class.java.classLoader
            val exitTime: Date
            if (bundle.containsKey("exitTime")) {
                // Date implements Serializable, so this check cannot throw for this type.
                if (!Parcelable::class.java.isAssignableFrom(Date::class.java) && !Serializable::class.java.isAssignableFrom(
                        Date::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        Date::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // A value stored under the key that is not a Date fails this cast with
                // ClassCastException, and an explicit null fails with IllegalArgumentException.
                @Suppress("DEPRECATION")
                exitTime = bundle.get("exitTime") as Date? ?: throw IllegalArgumentException(
                    "Argument \"exitTime\" is marked as non-null but was passed a null value."
                )

            } else {
                throw IllegalArgumentException("Required argument \"exitTime\" is missing and does not have an android:defaultValue")
            }

            return SuccessfulPaymentFragmentArgs(exitTime)
        }
    }
}
