/*
 * Filter choices for operation history; each turns into its localized label, read through the app
 * context whenever toString is called.
 */
package com.zalderia.ui.historyoperationnew.items

import com.zalderia.App
import com.zalderia.myautoservice.R

enum class HistoryType(private val id: Int) {
    ALL(R.string.all),
    READY(R.string.history_type_operation_ready),
    CANCEL(R.string.history_type_operation_cancel),
    PROCESSED(R.string.history_type_operation_processed);
    override fun toString(): String = App.context.getString(id)
}
