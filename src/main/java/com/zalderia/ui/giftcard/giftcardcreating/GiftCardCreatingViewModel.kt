/*
 * Drives the gift card creation screen. A working CreatingGiftCard draft holds the amount and
 * background, and each change is mirrored into an immutable GiftCardCreatingViewState exposed as
 * LiveData. On construction it loads the card balance, refreshes backgrounds and streams them into
 * a list. onScreenOpened restores the stored draft and may offer to discard it. onContinueClicked
 * validates the draft, saves it and emits the balance together with the chosen file Uri.
 */
package com.zalderia.ui.giftcard.giftcardcreating

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.myautoservice.R
import com.zalderia.p.cards.CardUc
import com.zalderia.staff.domain.CreatingGiftCard
import com.zalderia.staff.models.GiftCardBackground
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.DialogMessage
import com.zalderia.ui.base.viewmodel.Event
import com.zalderia.usecases.giftcard.GiftCardUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class GiftCardCreatingViewModel : BaseViewModel() {

    companion object {
        /**
         * Nominal choices for list selection; GiftCardCreatingViewState takes them as its default
         * amounts.
         */
        val AMOUNT_OPTIONS = listOf(
            500,
            1_000,
            2_000,
            3_000,
            5_000,
            10_000,
            50_000,
            100_000
        )
    }

    private val cardRepository: CardUc by inject()
    private val creatingGiftCardRepository: GiftCardUc by inject()

    /**
     * Working draft, separate from the view state and written to creatingGiftCardRepository only
     * by saveCreatingGiftCard.
     */
    private var creatingGiftCard = CreatingGiftCard()

    private val viewState = MutableLiveData(GiftCardCreatingViewState())

    private val balanceState = MutableLiveData<Event<Loadable<Unit>>>()
    private val creatingState = MutableLiveData<Event<Loadable<Unit>>>()

    private val backgrounds = MutableLiveData<List<GiftCardBackground>>()
    private val backgroundFileSelection = MutableLiveData<Event<Pair<Double, Uri>>>()

    /**
     * True until the first onScreenOpened call, so the continue dialog is offered at most once per
     * view model.
     */
    private var isInitialLoad = true

    private var balanceJob: Job? = null
    private var backgroundsJob: Job? = null

    init {
        // Reads the balance off the main thread; a missing card or null balance throws instead of
        // giving a value, and the result is applied to viewState on Main.
        if (balanceJob.isJobDone()) balanceJob = launchEventLoadableJob(Dispatchers.IO, balanceState) {
            val balance = cardRepository.getCurrentCard()?.balance ?: throw Exception()

            withContext(Dispatchers.Main) {
                val newState = getViewState().copy(balance = balance)
                // Assigning only when the copy differs avoids re-emitting an equal state; every
                // state update below uses the same guard.
                if (newState != getViewState()) viewState.value = newState
            }
        }

        // The refresh outcome goes to creatingState; the backgrounds themselves arrive through the
        // flow collected next.
        if (backgroundsJob.isJobDone()) backgroundsJob = launchEventLoadableJob(Dispatchers.IO, creatingState) {
            creatingGiftCardRepository.refreshGiftCards()
        }

        viewModelScope.launch {
            creatingGiftCardRepository.getGiftCards()
                .catch {
                    postMessageRes(R.string.error_gift_card_creating_load_backgrounds_server_or_unknown)
                }
                .collect {
                    backgrounds.postValue(it)
                }
        }
    }

    fun getBackgrounds(): LiveData<List<GiftCardBackground>> = backgrounds

    fun getBackgroundFileSelection(): LiveData<Event<Pair<Double, Uri>>> = backgroundFileSelection

    fun getViewStateData(): LiveData<GiftCardCreatingViewState> = viewState

    fun getCreatingState(): LiveData<Event<Loadable<Unit>>> = creatingState

    fun getBalanceState(): LiveData<Event<Loadable<Unit>>> = balanceState

    private fun getViewState(): GiftCardCreatingViewState = viewState.value ?: GiftCardCreatingViewState()

    private fun showContinueCreatingDialog() {
        // Cannot be dismissed: continue keeps the restored draft, while start over clears the
        // stored draft and resets the shown amount and background.
        postMessage(DialogMessage.ThreeButtonDialog(
            titleRes = R.string.gift_card_creating_title_continue_creating,
            messageRes = R.string.gift_card_creating_msg_continue_creating,
            positiveRes = R.string.action_continue,
            negativeRes = R.string.action_start_over,
            positiveAction = {},
            negativeAction = {
                creatingGiftCardRepository.reset()

                creatingGiftCard = CreatingGiftCard()

                val newState = getViewState().copy(
                    amount = creatingGiftCard.amount,
                    backgroundUrl = creatingGiftCard.backgroundUrl
                )

                if (newState != getViewState()) viewState.value = newState
            },
            cancelable = false
        ))
    }

    fun onContinueClicked(uri: Uri?) {
        if (uri == null) {
            postMessage(DialogMessage.ActionDialog(
                titleRes = null,
                messageRes = R.string.error_gift_card_creating_get_background_file_uri,
                cancelable = false
            ))
            return
        }

        // An amount of 0 or below, e.g. nothing chosen yet, switches to manual input, marks it
        // invalid and stops before saving.
        if (creatingGiftCard.amount <= 0) {
            val newState = getViewState().copy(
                isAmountSelectionFromList = false,
                isAmountValid = false
            )

            if (newState != getViewState()) viewState.value = newState

            postMessageRes(R.string.invalid_nominal_value)

            return
        }

        saveCreatingGiftCard()

        // Pairs the current balance with the file Uri, e.g. 1500.0 to uri.
        backgroundFileSelection.value = Event(getViewState().balance to uri)
    }

    fun onScreenOpened() {
        // Replaces the working draft with the stored one, dropping unsaved edits held here.
        creatingGiftCard = creatingGiftCardRepository.getCreatingGiftCard()

        val newState = getViewState().copy(
            amount = creatingGiftCard.amount,
            backgroundUrl = creatingGiftCard.backgroundUrl
        )

        if (newState != getViewState()) viewState.value = newState

        // Only a draft that differs from a fresh CreatingGiftCard counts as unfinished work.
        if (creatingGiftCard != CreatingGiftCard() && isInitialLoad) {
            showContinueCreatingDialog()
        }

        isInitialLoad = false
    }

    fun onAmountChanged(amount: Int) {
        creatingGiftCard = creatingGiftCard.copy(amount = amount)

        // Any new amount clears the invalid flag set by onContinueClicked.
        val newState = getViewState().copy(amount = amount, isAmountValid = true)

        if (newState != getViewState()) viewState.value = newState
    }

    fun selectAmountFromList() {
        val newState = getViewState().copy(isAmountSelectionFromList = true)

        if (newState != getViewState()) viewState.value = newState
    }

    fun onBackgroundSelected(url: String?) {
        // A null url becomes an empty string in both the draft and the view state.
        creatingGiftCard = creatingGiftCard.copy(backgroundUrl = url ?: "")

        val newState = getViewState().copy(backgroundUrl = url ?: "")

        if (newState != getViewState()) viewState.value = newState
    }

    private var pendingBackgroundUrl: String? = null

    fun setDefaultBackground(url: String?) {
        pendingBackgroundUrl = url
    }

    fun selectAmountInput() {
        val newState = getViewState().copy(isAmountSelectionFromList = false)

        if (newState != getViewState()) viewState.value = newState
    }

    fun saveCreatingGiftCard() {
        // A draft equal to a fresh one carrying the pending default background, e.g. amount 0 and
        // that url, counts as untouched and is not saved; with no pending url the baseline
        // background is empty.
        val card = CreatingGiftCard(backgroundUrl = pendingBackgroundUrl ?: "")

        if (creatingGiftCard != card) creatingGiftCardRepository.saveCreatingGiftCard(creatingGiftCard)
    }
}
