/*
 * Holds the single required orderId argument for the success screen and rebuilds it from a Bundle.
 */
package com.zalderia.ui.delivery.success

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeliverySuccessFragmentArgs(val orderId: String) : NavArgs {
    /** @suppress */
    @Suppress("CanBeVal", "LocalVariableName", "PropertyName")
    companion object {
        /** @suppress */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliverySuccessFragmentArgs {
            // The class loader is set before any value is read, so the bundle unpacks with this
            // class's loader.
            bundle.classLoader = DeliverySuccessFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null both throw IllegalArgumentException, so a
            // returned instance always has a non-null orderId.
            val __orderId : String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            return DeliverySuccessFragmentArgs(__orderId)
        }
    }
}
