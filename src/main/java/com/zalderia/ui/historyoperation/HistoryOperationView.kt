/*
 * Screen contract the presenter drives: a list of operations, one operation's detail, an empty
 * state, and four summary values already formatted to two decimals.
 */
package com.zalderia.ui.historyoperation

import com.zalderia.callbacks.Dismissible
import com.zalderia.callbacks.LifecycleListener
import com.zalderia.staff.room.tables.Operation
import moxy.MvpView

interface HistoryOperationView : MvpView, LifecycleListener, Dismissible {

    fun showOperations(operations: List<Operation>)

    fun showOperationDetail(operation: Operation)

    fun showEmpty()

    fun showSummary(accrued: String, balance: String, written: String, willCome: String)

}
