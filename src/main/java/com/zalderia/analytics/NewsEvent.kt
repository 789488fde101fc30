/*
 * Holds news item click and share events, each named for the screen where it happens; logNewsEvent
 * adds the network id and title.
 */
package com.zalderia.analytics

enum class NewsEvent(val eventName: String) {

    CLICK_NEWS_ITEM_ON_MAIN_SCREEN("bms_click_news_item_on_main_screen"),

    CLICK_NEWS_ITEM_ON_PLACE_SCREEN("bms_click_news_item_on_place_screen"),

    SHARE_NEWS_ITEM_ON_MAIN_SCREEN("bms_share_news_item_on_main_screen"),

    SHARE_NEWS_ITEM_ON_ITEM_SCREEN("bms_share_news_item_on_item_screen")
}
