package com.zalderia.ui.giftcard.giftcardpayment

/**
 * phoneValid starts as true, so no phone error shows before the first submit.
 */
data class GiftCardPaymentViewState(
    val phone: String? = null,
    val phoneValid: Boolean = true,
    val congratulation: String? = null,
    val extraPaymentEnabled: Boolean = false,
    val globalPossibleLoyalties: Boolean = false,
    val hasBankCard: Boolean = false
)
