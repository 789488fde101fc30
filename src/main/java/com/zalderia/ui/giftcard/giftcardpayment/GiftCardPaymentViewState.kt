package com.zalderia.ui.giftcard.giftcardpayment

import com.zalderia.app.RemoteConfig
import com.zalderia.payment.PaymentFeatureChecker

/**
 * phoneValid starts as true, so no phone error shows before the first submit. Defaults for the two
 * feature flags are read on each construction that omits them; copy() carries the existing values
 * over.
 */
data class GiftCardPaymentViewState(
    val phone: String = "",
    val phoneValid: Boolean = true,
    val congratulation: String = "",
    val extraPaymentEnabled: Boolean = RemoteConfig.hasModule("extraPayment"),
    val globalPossibleLoyalties: Boolean = PaymentFeatureChecker.supportsGlobalAccount(
        "giftCard"
    ),
    val hasBankCard: Boolean = false
)
