/*
 * Builds the fragment's typed navigation argument from a Bundle and requires a long
 * specialOfferId.
 */
package com.zalderia.ui.specialoffers

import android.os.Bundle
import androidx.navigation.NavArgs

data class SpecialOffersFragmentArgs(
    val specialOfferId: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecialOffersFragmentArgs {
            bundle.classLoader = SpecialOffersFragmentArgs::class.java.classLoader
            val __specialOfferId : Long
            // On its own, getLong gives 0 for a missing key. Checking containsKey first makes a
            // missing argument throw IllegalArgumentException instead.
            if (bundle.containsKey("specialOfferId")) {
                __specialOfferId = bundle.getLong("specialOfferId")
            } else {
              throw java.lang.IllegalArgumentException("Required argument \"specialOfferId\" is missing and does not have an android:defaultValue")
            }
            return SpecialOffersFragmentArgs(__specialOfferId)
        }
    }
}
