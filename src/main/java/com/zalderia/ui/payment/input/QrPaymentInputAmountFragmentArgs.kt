/*
 * Holds the navigation arguments for the amount-input screen and rebuilds them from a Bundle,
 * where a missing point becomes null and a missing additionalInfo becomes an empty string.
 */
package com.zalderia.ui.payment.input

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrPaymentInputAmountFragmentArgs(
    val point: String? = null,
    val additionalInfo: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrPaymentInputAmountFragmentArgs {
            bundle.setClassLoader(QrPaymentInputAmountFragmentArgs::class.java.classLoader)
            val point: String? = if (bundle.containsKey("point")) bundle.getString("point") else null
            // A key that is present but holds null is rejected instead of defaulted, because
            // additionalInfo is non-null.
            val additionalInfo : String = if (bundle.containsKey("additionalInfo")) {
                bundle.getString("additionalInfo")
                    ?: throw IllegalArgumentException("Argument \"additionalInfo\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return QrPaymentInputAmountFragmentArgs(point,additionalInfo)
        }
    }
}
