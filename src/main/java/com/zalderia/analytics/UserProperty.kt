/*
 * Names the user properties set through setUserProperty; each eventName is used as the key, and
 * every value is stored as text.
 */
package com.zalderia.analytics

enum class UserProperty(val eventName: String) {

    USER_PHONE_NUMBER("bms_user_phone_number"),

    USER_IS_AUTH("bms_user_is_auth"),

    BONUS_CARD_AMOUNT("bms_bonus_card_amount"),

    GIFT_CARD_AMOUNT("bms_gift_card_amount"),

    GEO_PUSH_IS_CHECKED("bms_geo_push_is_checked"),

    FCM_PUSH_IS_CHECKED("bms_fcm_push_is_checked"),

    BANK_CARD_IS_ADDED("bms_bank_card_is_added")
}
