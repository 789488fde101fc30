/*
 * Builds the to-pay screen's navigation arguments from a Bundle. point and sum become null when
 * their key is missing or holds null. additionalInfo falls back to "" only when its key is absent.
 */
package com.zalderia.ui.payment.topay

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrPaymentToPayFragmentArgs(
    val point: String? = null,
    val sum: String? = null,
    val additionalInfo: String = ""
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrPaymentToPayFragmentArgs {
            // Uses this class's loader so that values in the bundle can be unmarshalled when it is
            // read.
            bundle.classLoader = QrPaymentToPayFragmentArgs::class.java.classLoader
           val __point : String?
           if (bundle.containsKey("point")) {
                __point = bundle.getString("point")
           } else {
             __point = null
           }
           val __sum : String?
           if (bundle.containsKey("sum")) {
                __sum = bundle.getString("sum")
           } else {
             __sum = null
           }
           val __additionalInfo : String?
           if (bundle.containsKey("additionalInfo")) {
                __additionalInfo = bundle.getString("additionalInfo")
                // A present key with a null value fails here. For example, {"additionalInfo":
                // null} throws, while a bundle without the key yields "".
                if (__additionalInfo == null) {
                  throw IllegalArgumentException("Argument \"additionalInfo\" is marked as non-null but was passed a null value.")
                }
           } else {
             __additionalInfo = ""
           }
            return QrPaymentToPayFragmentArgs(point=__point, sum=__sum,
                    additionalInfo=__additionalInfo
            )
        }
    }
}
