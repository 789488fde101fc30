/*
 * Builds navigation directions from the QR pay screen to the QR operation screen, packing the cash
 * flag, the operation, the confirmation code and the cheque URL into a Bundle.
 */
package com.zalderia.ui.payment.topay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import java.io.Serializable

class QrScannerToPayFragmentDirections private constructor() {
    private data class ActionQrScannerToPayFragmentToQrScannerOperation(
        val isCash: Boolean = true,
        val operation: QrPaymentOperation? = null,
        val confirmationCode: Int = 0,
        val chequeUrl: String? = null,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_qrScannerToPayFragment_to_qrScannerOperation

        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("isCash", isCash)
            // The way the operation is stored depends on the QrPaymentOperation class. Parcelable
            // is checked before Serializable, and if the class implements neither, no operation
            // entry is written. The other three entries are always written.
            if (Parcelable::class.java.isAssignableFrom(QrPaymentOperation::class.java)) {
                putParcelable("operation", operation as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(QrPaymentOperation::class.java)) {
                putSerializable("operation", operation as Serializable?)
            }
            putInt("confirmationCode", confirmationCode)
            putString("chequeUrl", chequeUrl)
        }
    }

    companion object ActionFactory {
        /**
         * All four values are passed by position, so the data class defaults are never used from
         * here.
         */
        fun newAction(
            isCash: Boolean,
            operation: QrPaymentOperation?,
            confirmationCode: Int,
            chequeUrl: String?,
        ): NavDirections = ActionQrScannerToPayFragmentToQrScannerOperation(
            isCash,
            operation,
            confirmationCode,
            chequeUrl
        )
    }
}
