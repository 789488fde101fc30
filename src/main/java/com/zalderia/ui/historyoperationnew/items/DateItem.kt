/*
 * History list row holding an optional date string, reported to the adapter as row type 0.
 */
package com.zalderia.ui.historyoperationnew.items

data class DateItem(val date: String? = null) : HistoryItem() {
    override fun type(): Int =
        0
}
