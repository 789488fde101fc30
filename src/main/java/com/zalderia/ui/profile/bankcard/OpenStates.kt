/*
 * Lists the three ways the bank cards screen can be opened, including from gift card payment.
 */
package com.zalderia.ui.profile.bankcard

enum class OpenStates {
    FROM_MAIN_SCREEN,
    NOT_FROM_MAIN_SCREEN,
    FROM_GIFT_CARD_PAYMENT
}
