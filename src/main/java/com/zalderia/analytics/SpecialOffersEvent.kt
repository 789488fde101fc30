/*
 * Holds the switch and share events for promotion items, which logSpecialOffersEvent sends with
 * id, title and description.
 */
package com.zalderia.analytics

enum class SpecialOffersEvent(val eventName: String) {

    SWITCH_ON_PROMOTION_ITEM_ON_SPECIAL_OFFERS_SCREEN(
        "bms_switch_on_promotion_item_on_special_offers_screen"
    ),

    SWITCH_OFF_PROMOTION_ITEM_ON_SPECIAL_OFFERS_SCREEN(
        "bms_switch_off_promotion_item_on_special_offers_screen"
    ),

    SHARE_PROMOTION_ON_SPECIAL_OFFERS_SCREEN(
        "bms_share_promotion_item_on_special_offers_screen"
    )
}
