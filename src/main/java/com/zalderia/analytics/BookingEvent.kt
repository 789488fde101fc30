/*
 * Holds the single booking event and its analytics event name.
 */
package com.zalderia.analytics

enum class BookingEvent(val eventName: String) {

    CLICK_BOOK_TABLE_BUTTON("bms_click_book_table_button")

}
