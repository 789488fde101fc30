/*
 * Lists the known special-offer types, with a lookup that matches names case-insensitively.
 */
package com.zalderia.mapping

enum class SpecialOffersType {
    REFERALS, HAPPY_BIRTHDAY, ADD_BONUS_BILL_AMOUNT,
    ADD_BONUS_GOOD, SPEND_BAN_CARD_PATTERN, HAPPY_DAY,
    BONUS_TIME, GENERAL_BONUSING, EARN_BAN_CARD_TYPE,
    SPEND_BAN_CARD_TYPE, ADD_BONUS_CARD_PATTERN, SPEND_BAN,
    PRODUCT_FIXED, EARN_BAN_CARD_PATTERN, UNKNOWN;

    companion object {
        fun fromName(name: String?): SpecialOffersType {
            // For example, "happy_day" yields HAPPY_DAY, while null matches nothing and yields
            // UNKNOWN.
            return entries.find { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
        }

    }
}
