/*
 * Supplies the single navigation action from the QR payment operation screen to the main
 * destination, which carries no arguments; the class itself cannot be instantiated.
 */
package com.zalderia.ui.payment.operation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class QrPaymentOperationFragmentDirections private constructor() {

    companion object {
        @JvmStatic
        fun actionQrPaymentOperationToMain(): NavDirections =
            ActionOnlyNavDirections(R.id.action_qrPaymentOperation_to_main)
    }
}
