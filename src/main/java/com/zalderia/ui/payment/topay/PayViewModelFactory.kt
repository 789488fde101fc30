/*
 * Builds QrPaymentToPayViewModel for any requested modelClass, replacing a null URL or data with
 * empty strings and a null sum with 0.0.
 */
package com.zalderia.ui.payment.topay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PayViewModelFactory(
    private val qrUrl: String?,
    private val qrData: String?,
    private val sum: Double?,
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return QrPaymentToPayViewModel(
            qrUrl.orEmpty(),
            qrData.orEmpty(),
            sum ?: 0.0
        ) as T
    }
}
