/*
 * History list row wrapping an optional Operation, reported as row type 1, apart from date rows.
 */
package com.zalderia.ui.historyoperationnew.items

import com.zalderia.staff.room.tables.Operation

data class OperationHistoryItem(val operation: Operation? = null)
    : HistoryItem() {
    override fun type(): Int =
        1
}
