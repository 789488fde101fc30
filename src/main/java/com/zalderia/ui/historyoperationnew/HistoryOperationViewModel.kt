/*
 * Keeps a history screen's list of operations and the QR payment balance in LiveData, filtered by
 * an operation type and a date range. Filter edits go into the temp fields of HistoryFilterState
 * and only become active when saveFilters copies them over, while resetLoadingFlag copies the
 * active values back into the temps. Operations come from a flow that is collected from
 * construction onward, and each emission is stored and then run through the status filter and the
 * date filter. refresh, which also runs on connection, starts a balance load and a clear of
 * operations, each only when isJobDone reports its previous job as done.
 */
package com.zalderia.ui.historyoperationnew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.app.toEndInterval
import com.zalderia.myautoservice.R
import com.zalderia.p.cards.OperationUc
import com.zalderia.staff.domain.qrpayment.QrPaymentBalance
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.room.tables.Operation
import com.zalderia.staff.room.tables.OperationStatus
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.DialogMessage
import com.zalderia.ui.base.viewmodel.Event
import com.zalderia.ui.historyoperationnew.items.HistoryType
import com.zalderia.usecases.qrpayment.QrPaymentUc
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class HistoryOperationViewModel : BaseViewModel() {

    /**
     * Falls back to a default HistoryFilterState before any state has been set, so reads never see
     * null.
     */
    private val currentState: HistoryFilterState
        get() = mutableState.value ?: HistoryFilterState()

    private val balanceService by inject<QrPaymentUc>()
    private val operationRepository by inject<OperationUc>()

    private var updateJob: Job? = null
    private var balanceJob: Job? = null
    /**
     * Last unfiltered list from the flow, which reapplyFilters runs the filters on again after the
     * active filter changes.
     */
    private var operations: List<Operation> = listOf()

    val balanceLiveData: LiveData<Loadable<List<QrPaymentBalance>>>
        get() = mutableBalance
    val operationsLiveData: LiveData<List<Operation>>
        get() = mutableOperations
    val stateLiveData: LiveData<HistoryFilterState>
        get() = mutableState
    val messageLiveData: LiveData<Event<Loadable<Unit>>>
        get() = mutableMessage

    private val mutableOperations = MutableLiveData<List<Operation>>()
    private val mutableBalance = MutableLiveData<Loadable<List<QrPaymentBalance>>>()
    private val mutableMessage = MutableLiveData<Event<Loadable<Unit>>>()
    private val mutableState = MutableLiveData<HistoryFilterState>()

    init {
        loadOperations()
    }

    /**
     * Discards unsaved edits by copying the active start, end and type back into the temp fields.
     */
    fun resetLoadingFlag() = mutableState.applyState(
        currentState.copy(
            tempStartDate = currentState.startDate,
            tempEndDate = currentState.endDate,
            tempTypeHistoryOperation = currentState.typeHistoryOperation
        )
    )

    fun refresh() {
        loadBalance()
        updateOperations()
    }

    /**
     * Clears only the temp fields, so the active filter stays as it was until saveFilters runs.
     */
    fun resetStatusFilter() = mutableState.applyState(
        currentState.copy(
            tempStartDate = null,
            tempEndDate = null,
            tempTypeHistoryOperation = HistoryType.ALL
        )
    )

    fun clearFilters() = mutableState
        .applyState(currentState.copy(wasClickedSave = false))

    /**
     * Promotes the temp values to the active filter, but operationsLiveData does not change until
     * applyFilters or reapplyFilters runs.
     */
    fun saveFilters() = mutableState.applyState(
        currentState.copy(
            startDate = currentState.tempStartDate,
            endDate = currentState.tempEndDate,
            typeHistoryOperation = currentState.tempTypeHistoryOperation,
            wasClickedSave = true
        )
    )

    fun applyFilters(operations: List<Operation>) {
        // Status filter first, then date, and both read the active fields of currentState at the
        // time of the call.
        mutableOperations.value = operations.filterByStatus().filterByDate()
    }

    fun reapplyFilters() {
        applyFilters(operations)
    }

    fun setEndDate(endDate: Date) = mutableState
        .applyState(currentState.copy(tempEndDate = endDate))

    fun setStartDate(startDate: Date) = mutableState
        .applyState(currentState.copy(tempStartDate = startDate))

    fun setStatusFilter(typeHistoryOperation: HistoryType) = mutableState
        .applyState(currentState.copy(tempTypeHistoryOperation = typeHistoryOperation))

    override fun onConnected() {
        super.onConnected()

        refresh()
    }

    private fun List<Operation>.filterByDate(): List<Operation> {
        val startDate = currentState.startDate
        val endDate = currentState.endDate

        return when {
            // Both bounds are exclusive because Date.after and Date.before are strict, so an
            // operation dated exactly at startDate is dropped, and endDate is passed through
            // toEndInterval before the comparison.
            startDate != null && endDate != null -> filter { it.date.after(startDate) && it.date.before(endDate.toEndInterval()) }
            startDate != null -> filter { it.date.after(startDate) }
            endDate != null -> filter { it.date.before(endDate.toEndInterval()) }
            else -> this
        }
    }

    private fun List<Operation>.filterByStatus(): List<Operation> {
        return when (currentState.typeHistoryOperation) {
            HistoryType.ALL -> this
            // The type names do not match statuses one to one: READY keeps SUCCESS and NEW, while
            // PROCESSED keeps READY and PROCESSED.
            HistoryType.READY -> filter { it.status == OperationStatus.SUCCESS || it.status == OperationStatus.NEW }
            HistoryType.CANCEL -> filter { it.status == OperationStatus.CANCEL }
            HistoryType.PROCESSED -> filter { it.status == OperationStatus.READY || it.status == OperationStatus.PROCESSED }
        }
    }

    private fun loadBalance() {
        if (balanceJob.isJobDone())
            balanceJob = launchLoadableJob(Dispatchers.IO, mutableBalance) { balanceService.getBalances() }
    }

    private fun loadOperations() {
        viewModelScope.launch {
            // On an error the catch posts a dialog message and the flow completes, so no further
            // lists arrive in this collection.
            operationRepository.operations
                .catch { postMessage(DialogMessage.MessageText(R.string.get_card_in_order_history)) }
                .collect { setOperations(it) }
        }
    }

    private fun setOperations(operations: List<Operation>) {
        // Stored before filtering so that reapplyFilters can later work from the full list.
        this.operations = operations

        applyFilters(operations)
    }

    private fun updateOperations() {
        if (updateJob.isJobDone())
            // The outcome of clearing goes to messageLiveData wrapped in an Event, not to the
            // operations list.
            updateJob = launchEventLoadableJob(Dispatchers.IO, mutableMessage) { operationRepository.clearOperations() }
    }

    /**
     * Assigns only when the new state is not equal to the current one, so observers are not
     * notified for changes that leave the state the same.
     */
    private fun MutableLiveData<HistoryFilterState>.applyState(state: HistoryFilterState) {
        if (currentState != state)
            value = state
    }
}
