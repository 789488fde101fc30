/*
 * Creates QrPaymentInputAmountViewModel from point and additionalInfo whatever modelClass is
 * requested, so the unchecked cast only fits that class.
 */
package com.zalderia.ui.payment.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class QrPaymentInputAmountViewModelFactory(
    private val point: String?,
    private val additionalInfo: String
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return QrPaymentInputAmountViewModel(point, additionalInfo) as T
    }
}
