package com.zalderia.ui.payment.input

import androidx.lifecycle.e0
import androidx.lifecycle.h0

class QrPaymentInputAmountViewModelFactory(
    private val point: String?,
    private val additionalInfo: String
) : h0.d() {
    /**
     * Ignores modelClass; every call builds a new view model from the stored arguments.
     */
    override fun <T : e0?> a(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return QrPaymentInputAmountViewModel(point, additionalInfo) as T
    }
}
