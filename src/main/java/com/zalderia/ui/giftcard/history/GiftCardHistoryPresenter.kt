/*
 * Loads gift card history through the injected use case on the IO dispatcher and turns the result
 * into view calls. The job field keeps loads from overlapping, and failures reach the view through
 * loadHistoryErrorHandler.
 */
package com.zalderia.ui.giftcard.history

import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.ui.base.presenter.BasePresenter
import com.zalderia.callbacks.LifecycleListener as LoadingView
import com.zalderia.usecases.giftcard.GiftCardUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class GiftCardHistoryPresenter : BasePresenter<GiftCardHistoryView>() {

    private val service by inject<GiftCardUc>()
    private var job: Job? = null


    fun onCreateGiftCardClicked() {
        viewState.openCreateGiftCard()
    }

    fun loadGiftCardHistory() {
        // A new load starts only when no load is running; otherwise the call does nothing.
        if (job == null || !job.isJobActiveOrNull()) {
            job = launchLoadingErrorJob(viewState as LoadingView) {
                // The fetch runs off the main thread, and the view calls below resume on the
                // launching context.
                val historyResponse = withContext(Dispatchers.IO) {
                    service.fetchHistoryWithHandler(loadHistoryErrorHandler)
                }

                // Null and empty both count as empty, and both branches end with showContent so
                // the indicator hides.
                if (historyResponse.isNullOrEmpty()) {
                    viewState.showEmpty()
                } else {
                    viewState.showHistory(historyResponse as MutableList<GiftCardFromHistory>)
                }
                viewState.showContent()
            }
        }
    }


    private val loadHistoryErrorHandler = object : RequestErrorHandler {
        override suspend fun networkUnavailableError() {
            this@GiftCardHistoryPresenter.networkUnavailableError()
        }

        override suspend fun requestFailedError() {
            // This is called from the IO fetch, so it switches to Main before touching the view.
            withContext(Dispatchers.Main) {
                with(viewState) {
                    showEmpty()
                    showContent()
                }
            }
        }
    }
}
