/*
 * Rebuilds navigation arguments from a Bundle, where the integer titleRes is required.
 */
package com.zalderia.ui.profile.myprofile

import android.os.Bundle
import androidx.navigation.NavArgs

data class UserUnregisteredFragmentArgs(
        val titleRes: Int
) : NavArgs {

    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserUnregisteredFragmentArgs {
            bundle.classLoader = UserUnregisteredFragmentArgs::class.java.classLoader
            val titleRes : Int
            // The key is checked first because getInt returns 0 for a missing key, which could not
            // be told apart from a real value; a missing key throws IllegalArgumentException
            // instead.
            if (bundle.containsKey("titleRes")) {
                titleRes = bundle.getInt("titleRes")
            } else {
                throw IllegalArgumentException("Required argument \"titleRes\" is missing and does not have an android:defaultValue")
            }
            return UserUnregisteredFragmentArgs(titleRes)
        }
    }
}
