/*
 * Holds the click and share events for KaroFilms items, which logKaroFilmsEvent sends with id and
 * name.
 */
package com.zalderia.analytics

enum class KaroFilmsEvent(val eventName: String) {

    CLICK_KARO_FILMS_ITEM_ON_MAIN_SCREEN("bms_click_karo_films_item_on_main_screen"),

    SHARE_KARO_FILMS_ITEM_ON_MAIN_SCREEN("bms_share_karo_films_item_on_main_screen"),
}
