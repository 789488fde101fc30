package com.zalderia.ui.historyoperationnew.items

abstract class HistoryItem {
    /**
     * Distinguishes list rows: DateItem returns 0, OperationHistoryItem returns 1.
     */
    abstract fun type() : Int

    // The form the list adapter reads the row type in.
    val viewType: Int get() = type()
}
