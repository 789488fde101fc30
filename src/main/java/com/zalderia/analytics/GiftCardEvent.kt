/*
 * Names the two gift-card events that logGiftCardEvent sends with amount and image fields.
 */
package com.zalderia.analytics

enum class GiftCardEvent(val eventName: String) {

    CHANGE_GIFT_CARD("bms_change_gift_card"),

    PAY_GIFT_CARD("bms_pay_gift_card")
}
