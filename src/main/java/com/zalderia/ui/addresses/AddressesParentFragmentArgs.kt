/*
 * Reads the addresses parent screen's navigation argument from a Bundle. A missing "isFromMain"
 * key gives false, the same as the constructor default.
 */
package com.zalderia.ui.addresses

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddressesParentFragmentArgs(
    val isFromMain: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressesParentFragmentArgs {
            // The class loader is set on the bundle before any of its values are read.
            bundle.classLoader = AddressesParentFragmentArgs::class.java.classLoader
            val __isFromMain : Boolean
            if (bundle.containsKey("isFromMain")) {
                __isFromMain = bundle.getBoolean("isFromMain")
            } else {
                __isFromMain = false
            }
            return AddressesParentFragmentArgs(__isFromMain)
        }
    }

    override fun toString(): String {
        return "AddressesParentFragmentArgs(isFromMain=${this.isFromMain})"
    }
}
