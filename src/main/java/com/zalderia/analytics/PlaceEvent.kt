/*
 * Lists place events, one constant for each action and screen pair, which logPlaceEvent sends with
 * the place id, title and address. The screen is part of the event name rather than a parameter,
 * so the same action on two screens counts as two events.
 */
package com.zalderia.analytics

enum class PlaceEvent(val eventName: String) {

    CLICK_PLACE_ON_PARTNERS_SCREEN("bms_click_place_on_partners_screen"),

    CLICK_PLACE_ON_MAP_SCREEN("bms_click_place_on_map_screen"),

    CLICK_PLACE_ON_NEWS_ITEM_SCREEN("bms_click_place_on_news_item_screen"),

    CLICK_MARKER_ON_MAP_SCREEN("bms_click_marker_on_map_screen"),

    CALL_PLACE_ON_PARTNERS_SCREEN("bms_call_place_on_partners_screen"),

    CALL_PLACE_ON_MAP_SCREEN("bms_call_place_on_map_screen"),

    CALL_PLACE_ON_PLACE_SCREEN("bms_call_place_on_place_screen"),

    DIRECTION_PLACE_ON_MAP_SCREEN("bms_direction_place_on_map_screen"),

    DIRECTION_PLACE_ON_PLACE_SCREEN("bms_direction_place_on_place_screen"),

    SHARE_PLACE_ON_MAP_SCREEN("bms_share_place_on_map_screen"),

    SHARE_PLACE_ON_PLACE_SCREEN("bms_share_place_on_place_screen"),

    CLICK_LINK_ON_PLACE_SCREEN("bms_click_link_on_place_screen"),

    /**
     * These booking clicks are place events, not BookingEvent, so they carry only the place fields
     * and no booking details.
     */
    CLICK_BOOK_ON_PARTNERS_SCREEN("bms_click_book_on_partners_screen"),

    CLICK_BOOK_ON_PLACE_SCREEN("bms_click_book_on_place_screen"),

    CLICK_BOOK_ON_MAP_SCREEN("bms_click_book_on_map_screen"),

    CLICK_BOOK_ON_MOLL_MAP_SCREEN("bms_click_book_on_moll_map_screen")
}
