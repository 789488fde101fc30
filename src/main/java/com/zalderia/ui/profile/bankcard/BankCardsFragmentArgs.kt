/*
 * Rebuilds the navigation arguments of the bank cards screen from a Bundle. The only argument is
 * openState, which defaults to NOT_FROM_MAIN_SCREEN.
 */
package com.zalderia.ui.profile.bankcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class BankCardsFragmentArgs(
    val openState: OpenStates = OpenStates.NOT_FROM_MAIN_SCREEN
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BankCardsFragmentArgs {
            // Setting the class loader lets the bundle resolve this package's classes when it
            // reads the stored value.
            bundle.classLoader = BankCardsFragmentArgs::class.java.classLoader
            val __openState : com.zalderia.ui.profile.bankcard.OpenStates?
            if (bundle.containsKey("openState")) {
                // OpenStates is an enum, and enums are Serializable, so this check passes and the
                // exception branch is not reached for this type.
                if (Parcelable::class.java.isAssignableFrom(OpenStates::class.java) || Serializable::class.java.isAssignableFrom(OpenStates::class.java)) {
                    __openState = bundle.get("openState") as com.zalderia.ui.profile.bankcard.OpenStates?
                    if (__openState == null) {
                        throw IllegalArgumentException("Argument \"openState\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(OpenStates::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key, unlike a null value, silently gets the default.
                __openState = OpenStates.NOT_FROM_MAIN_SCREEN
            }
            return BankCardsFragmentArgs(__openState)
        }
    }
}
