package com.zalderia.ui.giftcard.giftcardpayment

import com.zalderia.app.RemoteConfig
import com.zalderia.payment.PaymentFeatureChecker

/**
 * Defaults for the two feature flags are read on each construction that omits them; copy() carries
 * the existing values over.
 */
data class GiftCardPaymentViewState(
    val phone: String = "",
    val isPhoneValid: Boolean = true,
    val congratulation: String = "",
    val isExtraPaymentEnabled: Boolean = RemoteConfig.hasModule("extraPayment"),
    val isGlobalPossibleLoyalties: Boolean = PaymentFeatureChecker.supportsGlobalAccount(
        "giftCard"
    ),
    val hasBankCard: Boolean = false
)
