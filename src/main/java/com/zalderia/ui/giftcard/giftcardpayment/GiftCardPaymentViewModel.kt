/*
 * Drives the gift card payment screen by keeping the draft gift card and the last submitted
 * background image Uri, and publishing a view state, a bank card navigation event and the creation
 * result as LiveData. Two sources keep hasBankCard current, both started at construction: a
 * one-shot remote default card check and a collected flow of local cards. submitPayment validates
 * the phone, then either creates the card at once or asks through dialogs whose positive buttons
 * lead back into createGiftCard or the bank card event. loadCreatedGiftCard replaces the draft
 * with the one held by the gift card use case, so edits made before it are lost.
 */
package com.zalderia.ui.giftcard.giftcardpayment

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.app.isPhoneMatches as isValidPhoneNumber
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.staff.domain.CreatingGiftCard
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.DialogMessage
import com.zalderia.ui.base.viewmodel.Event
import com.zalderia.usecases.giftcard.GiftCardUc
import com.zalderia.usecases.payment.PaymentUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import java.io.File
import java.net.URI

class GiftCardPaymentViewModel(
    private val balance: Double
) : BaseViewModel() {

    private val paymentService : GiftCardUc by inject()
    private val bankCardService : PaymentUseCase by inject()

    private val viewState = MutableLiveData(GiftCardPaymentViewState())
    private val bankCardsEvent = MutableLiveData<Event<Unit>>()
    private val createGiftCardResult = MutableLiveData<Event<Loadable<CreatedGiftCard>>>()

    /**
     * Draft edited by setPhone and setCongratulation, while viewState mirrors its phone and
     * congratulation for display.
     */
    private var creatingGiftCard = CreatingGiftCard()
    /**
     * Stays null until a submitPayment call passes the phone check, and discardGiftCard deletes a
     * file only once it is set.
     */
    private var backgroundFileUri : Uri? = null
    /**
     * Each job reference is checked with isJobDone before relaunching, so repeated calls do not
     * start a second check or creation while the previous one is reported unfinished.
     */
    private var checkBankCardJob : Job? = null
    private var createGiftCardJob : Job? = null

    init {
        checkBankCard()
        loadLocalBankCards()
    }

    private fun checkBankCard() {
        if (checkBankCardJob.isJobDone()) {
            // A non-null remote default card counts as having a bank card, and the state is
            // written only when it changes, so observers get no repeated identical value.
            checkBankCardJob = launchJob {
                val loaded = bankCardService.getBankCardRemoteDefault() != null
                val state = getCurrentViewState()
                val newViewState = state.copy(hasBankCard = loaded)
                if (newViewState != state) viewState.value = newViewState
            }
        }
    }

    private fun createGiftCard() {
        if (createGiftCardJob.isJobDone()) {
            // Runs on Dispatchers.IO and reports the outcome through createGiftCardResult as a
            // one-shot Event wrapping a Loadable.
            createGiftCardJob = launchEventLoadableJob(Dispatchers.IO, createGiftCardResult) {
                // File(URI) throws unless the stored Uri string is an absolute file: URI, so the
                // Uri from submitPayment must point to a local file.
                val giftCard = creatingGiftCard.toCreatingGiftCardFull(
                    backgroundFile = File(URI(backgroundFileUri.toString())),
                    selectedEvent = getCurrentViewState().hasBankCard
                )
                paymentService.createGiftCard(giftCard)
            }
        }
    }

    private fun loadLocalBankCards() {
        viewModelScope.launch {
            // An error in the card flow ends collection and shows a load error dialog. Until then,
            // each emitted list sets hasBankCard, with an empty list meaning false.
            bankCardService.getBankCards()
                .catch {
                    postMessage(DialogMessage.MessageText(R.string.error_cant_load_card))
                }
                .collect {
                    val state = getCurrentViewState()
                    val newViewState = state.copy(hasBankCard = it.isNotEmpty())
                    if (newViewState != state) viewState.value = newViewState
                }
        }
    }

    private fun showBindBankCardDialog() {
        postMessage(DialogMessage.ThreeButtonDialog(
            titleRes = null,
            messageRes = R.string.message_payment_bind_bank_card,
            positiveRes = R.string.action_bind_card,
            negativeRes = R.string.action_close,
            positiveAction = { bankCardsEvent.value = Event(Unit) },
            negativeAction = {}
        ))
    }

    private fun showInsufficientFundsDialog() {
        postMessage(DialogMessage.ActionDialog(
            titleRes = R.string.error_101_insufficient_funds,
            messageRes = R.string.gift_card_payment_error_to_pay_for_the_gift_card
        ))
    }

    private fun showSurchargeDialog() {
        postMessage(DialogMessage.ThreeButtonDialog(
            titleRes = null,
            messageRes = R.string.message_payment_surcharge,
            positiveRes = R.string.action_continue,
            negativeRes = R.string.action_close,
            positiveAction = { createGiftCard() },
            negativeAction = {}
        ))
    }

    fun submitPayment(backgroundFileUri: Uri) {
        // An invalid phone sets phoneValid to false and returns before the Uri is stored or any
        // payment is tried.
        if (!getCurrentViewState().phone.isValidPhoneNumber()) {
            val state = getCurrentViewState()
            val newViewState = state.copy(phoneValid = false)
            if (newViewState != state) viewState.value = newViewState
            postMessageRes(R.string.error_wrong_phone)
            return
        }
        this.backgroundFileUri = backgroundFileUri
        // For example, a balance of 500.0 with an amount of 300 creates the card directly, while
        // an amount of 700 goes to the branches below.
        if (balance >= creatingGiftCard.amount) {
            createGiftCard()
        } else {
            // The balance doesn't cover the amount: offer a surcharge, a card binding or report the shortfall
            val viewStateValue = getCurrentViewState()
            // When the global account feature is off, creation goes ahead despite the shortfall.
            if (viewStateValue.globalPossibleLoyalties) {
                when {
                    // With the global account on, extra payment on and no card, the bind dialog
                    // shows; with a card, the surcharge dialog shows; with extra payment off,
                    // insufficient funds is reported.
                    viewStateValue.extraPaymentEnabled -> {
                        when {
                            viewStateValue.hasBankCard -> showSurchargeDialog()
                            else -> showBindBankCardDialog()
                        }
                    }
                    else -> showInsufficientFundsDialog()
                }
            } else {
                createGiftCard()
            }
        }
    }

    fun getBankCardsEvent() : LiveData<Event<Unit>> = bankCardsEvent

    fun getCreateGiftCardResult() : LiveData<Event<Loadable<CreatedGiftCard>>> = createGiftCardResult

    /**
     * Falls back to a fresh default state if the LiveData holds null, so callers always get a
     * value to copy.
     */
    fun getCurrentViewState() : GiftCardPaymentViewState =
        viewState.value ?: GiftCardPaymentViewState()

    fun getViewState() : LiveData<GiftCardPaymentViewState> = viewState

    fun loadCreatedGiftCard() {
        creatingGiftCard = paymentService.getCreatingGiftCard()
        val state = getCurrentViewState()
        val newViewState = state.copy(
            phone = creatingGiftCard.phone,
            congratulation = creatingGiftCard.congratulation
        )
        if (newViewState != state) {
            viewState.value = newViewState
        }
    }

    /**
     * Public way back into the remote default card check, skipped while isJobDone reports the
     * previous check unfinished.
     */
    fun recheckBankCard() {
        checkBankCard()
    }

    fun requestBankCards() {
        // Fires only when no card is known, and does nothing once hasBankCard is true.
        if (!getCurrentViewState().hasBankCard) {
            bankCardsEvent.value = Event(Unit)
        }
    }
    
    fun setCongratulation(congratulation: String) {
        creatingGiftCard = creatingGiftCard.copy(congratulation = congratulation)
        val state = getCurrentViewState()
        val newViewState = state.copy(congratulation = creatingGiftCard.congratulation)
        if (newViewState != state) {
            viewState.value = newViewState
        }
    }

    /**
     * Editing the phone clears any earlier invalid mark, so the error shows again only after the
     * next failed submit.
     */
    fun setPhone(phone: String) {
        creatingGiftCard = creatingGiftCard.copy(phone = phone)
        val state = getCurrentViewState()
        val newViewState = state.copy(
            phone = phone,
            phoneValid = true
        )
        if (newViewState != state) {
            viewState.value = newViewState
        }
    }

    /**
     * Resets the use case's draft and deletes the background image file only if a submit stored
     * its Uri. The Boolean returned by File.delete is not checked.
     */
    fun discardGiftCard() {
        paymentService.reset()
        backgroundFileUri?.let {
            File(URI(it.toString())).delete()
        }
    }

    /**
     * Hands the current draft, including any phone and congratulation edits, to the use case's
     * saveCreatingGiftCard.
     */
    fun saveGiftCard() {
        paymentService.saveCreatingGiftCard(creatingGiftCard)
    }
}
