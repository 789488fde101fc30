/*
 * Names the single banner event by its analytics event string.
 */
package com.zalderia.analytics

enum class BannerEvent(val eventName: String) {

    CLICK_BANNER_ON_MAIN_SCREEN("bms_click_banner_on_main_screen"),
}
