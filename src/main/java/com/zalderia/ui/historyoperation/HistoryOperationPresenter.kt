/*
 * Loads the operation history on an IO coroutine and hands results to the view on the main thread.
 * loadData does nothing while a previous load is still active. With no cards it shows the empty
 * state; otherwise it takes operations from cardRepository, saves them through
 * operationRepository, and shows them with a summary. When the request fails, errorHandler falls
 * back to the operations operationRepository already holds. Summary figures come from the
 * operation list plus the card's balance and amount.
 */
package com.zalderia.ui.historyoperation

import com.zalderia.extensions.formatWithDecimals
import com.zalderia.p.cards.CardUc
import com.zalderia.p.cards.OperationUc
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.Operation
import com.zalderia.ui.base.presenter.BasePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class HistoryOperationPresenter : BasePresenter<HistoryOperationView>() {

    private var loadJob: Job? = null

    private val cardRepository by inject<CardUc>()
    private val operationRepository by inject<OperationUc>()

    fun loadData() {
        // Keeps repeated calls from starting overlapping loads; a finished or cancelled job lets a
        // new load start.
        if (loadJob?.isActive == true)
            return
        loadJob = launchLoadingErrorJob(viewState, Dispatchers.IO) {
            if (cardRepository.getCardCount() == 0) {
                withContext(Main) {
                    viewState.showEmpty()
                }
            } else {
                // errorHandler lets the fetch report failures itself, so a failed request shows
                // saved operations instead of reaching loadSuccess.
                loadSuccess(cardRepository.fetchOperations(errorHandler))
            }
        }
    }

    private val errorHandler = object : RequestErrorHandler {
        override suspend fun networkUnavailableError() {
            this@HistoryOperationPresenter.networkUnavailableError()
        }

        override suspend fun requestFailedError() {
            withContext(Main) {
                loadError()
            }
        }
    }

    /**
     * This fallback shows the list only when it is non-empty and never calls showSummary, so the
     * summary stays as it was.
     */
    private suspend fun loadError() {
        withContext(Main) {
            val operations = operationRepository.fetchOperations().toMutableList()
            if (operations.isNotEmpty())
                viewState.showOperations(operations)
        }
    }

    private suspend fun loadSuccess(operations: List<Operation>?) {
        withContext(Main) {
            // A null result becomes an empty list, which is still passed to saveOperations but
            // shows nothing.
            val submitList = operations ?: emptyList()
            operationRepository.saveOperations(submitList)
            if (submitList.isNotEmpty()) {
                viewState.showOperations(submitList.toMutableList())
                countTotalInfo(submitList)
            }
        }
    }

    fun openOperation(operation: Operation) {
        viewState.showOperationDetail(operation)
    }

    private suspend fun countTotalInfo(operations: List<Operation>) {
        val cumulated = getAmount(operations, AmountType.ACCRUED)
        val available = getAmount(operations, AmountType.AVAILABLE)
        val used = getAmount(operations, AmountType.SPENT)
        val willCome = getAmount(operations, AmountType.AVAILABLE_LATER)

        viewState.showSummary(
            cumulated.formatWithDecimals(2),
            available.formatWithDecimals(2),
            used.formatWithDecimals(2),
            willCome.formatWithDecimals(2)
        )
    }

    /**
     * Compares the state string with the text of the CANCEL constant, so only an exact match
     * counts as cancelled.
     */
    private fun isNotCancelled(operation: Operation): Boolean {
        return operation.state != Operation.Companion.Statuses.CANCEL.toString()
    }

    /**
     * Fetches the card again on every call, four times per summary; with no card the amount is 0.
     * Example: amount 150 and balance 100 give AVAILABLE_LATER 50.
     */
    private suspend fun getAmount(
        operations: List<Operation>,
        amountType: AmountType
    ) = cardRepository.fetchCard(this)?.run {
        when (amountType) {
            AmountType.ACCRUED -> operations.filter(::isNotCancelled).map {
                it.amountEarn?.toFloat() ?: 0f
            }.sum()
            AmountType.AVAILABLE -> balance.toFloat()
            AmountType.SPENT -> operations.filter(::isNotCancelled).map {
                it.amountSpend?.toFloat() ?: 0f
            }.sum()
            AmountType.AVAILABLE_LATER -> (amount - balance).toFloat()
        }
    } ?: 0f

    enum class AmountType { ACCRUED, AVAILABLE, SPENT, AVAILABLE_LATER }

}
