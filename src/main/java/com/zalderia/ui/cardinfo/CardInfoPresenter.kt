/*
 * Loads the bank card and the current bonus card off the main thread and hands both to the view,
 * starting once when the view is first attached; history clicks are forwarded back to the view.
 */
package com.zalderia.ui.cardinfo

import com.zalderia.ui.base.presenter.BasePresenter
import com.zalderia.p.cards.CardUc
import com.zalderia.usecases.payment.PaymentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class CardInfoPresenter : BasePresenter<CardInfoView>() {

    private var job: Job? = null
    private val bonusCardRepository: CardUc by inject()
    private val bankCardRepository: PaymentUseCase by inject()

    fun onHistoryClicked() {
        viewState.openHistory()
    }

    override fun onFirstViewAttach() {
        getCardsInfo()
    }

    fun getCardsInfo() {
        // A load starts only when none is running; otherwise the call is ignored.
        if (job?.isActive != true) job = launchLoadingErrorJob {
            // The fetches run in sequence: the bonus card is requested only after the bank card
            // call returns.
            val bankCard = withContext(Dispatchers.Default) {
                bankCardRepository.getBankCardRemote(this@CardInfoPresenter)
            }
            val bonusCard = withContext(Dispatchers.Default) {
                bonusCardRepository.getCurrentCard()
            }
            viewState.showCardInfo(bankCard, bonusCard)
        }
    }
}
