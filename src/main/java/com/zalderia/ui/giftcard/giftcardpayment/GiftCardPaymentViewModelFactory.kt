/*
 * Lets the view model be built with a balance argument. Every requested class gets a
 * GiftCardPaymentViewModel through an unchecked cast.
 */
package com.zalderia.ui.giftcard.giftcardpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GiftCardPaymentViewModelFactory(
    private val balance: Double
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>) = GiftCardPaymentViewModel(
        balance
    ) as T
}
