package com.zalderia.ui.giftcard.history

import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.ui.base.presenter.BasePresenter
import com.zalderia.ui.base.views.LoadingView
import com.zalderia.usecases.giftcard.GiftCardUc
import kotlinx.coroutines.b1
import kotlinx.coroutines.w1
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class GiftCardHistoryPresenter : BasePresenter<GiftCardHistoryView>() {

    private val service by inject<GiftCardUc>()
    private var job: w1? = null


    fun onCreateGiftCardClicked() {
        i().openCreateGiftCard()
    }

    fun loadGiftCardHistory() {
        // A new load starts only when isJobActiveOrNull passes for the current job; otherwise the
        // call does nothing.
        if (job.isJobActiveOrNull()) {
            job = launchLoadingErrorJob(i() as LoadingView) {
                val historyResponse = withContext(b1.b()) {
                    service.fetchHistoryWithHandler(loadHistoryErrorHandler)
                }

                // A null response and an empty list both end in showEmpty.
                if (historyResponse.isNullOrEmpty()) {
                    i().showEmpty()
                } else {
                    i().showHistory(historyResponse as MutableList<GiftCardFromHistory>)
                }
                // Runs on both branches so the loading state always ends.
                i().showContent()
            }
        }
    }


    private val loadHistoryErrorHandler = object : RequestErrorHandler {
        // Network loss goes to the presenter's shared handling, not to showEmpty.
        override suspend fun networkUnavailableError() {
            this@GiftCardHistoryPresenter.networkUnavailableError()
        }

        // A failed request is shown as empty history, with the same showEmpty then showContent
        // order as a successful empty load.
        override suspend fun requestFailedError() {
            withContext(b1.c()) {
                with(i()) {
                    showEmpty()
                    showContent()
                }
            }
        }
    }
}
