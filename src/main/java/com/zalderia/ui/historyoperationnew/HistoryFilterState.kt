/*
 * Immutable history filter settings: a date range and a type, a temp copy of each, and a
 * save-click flag, all defaulting to unset or ALL.
 */
package com.zalderia.ui.historyoperationnew

import com.zalderia.ui.historyoperationnew.items.HistoryType
import java.util.Date

data class HistoryFilterState(
    val startDate: Date? = null,
    val endDate: Date? = null,
    val typeHistoryOperation: HistoryType = HistoryType.ALL,
    val tempStartDate: Date? = null,
    val tempEndDate: Date? = null,
    val tempTypeHistoryOperation: HistoryType = HistoryType.ALL,
    val wasClickedSave: Boolean = false
)
