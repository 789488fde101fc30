/*
 * Runs the QR payment screen for one retail point and a fixed amount, exposing each server call's
 * progress as LiveData for the view. When the screen connects it either fetches registration
 * credentials or loads the draft, place, balances and bonus card. A MediatorLiveData rebuilds the
 * draft request whenever the account type, bonus-spend flag or payment type changes. Choosing a
 * card in the list built from feature flags sets the payment type. The draft id from the loaded
 * draft is then needed by executePayment and completeOperation, so a draft must be loaded before
 * paying.
 */
package com.zalderia.ui.payment.topay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zalderia.RegistrationStore
import com.zalderia.errors.ErrorInfo
import com.zalderia.staff.api.requests.qrpayment.QrPaymentDraftRequest
import com.zalderia.staff.api.requests.qrpayment.QrPaymentPaymentRequest
import com.zalderia.staff.api.responses.qrpayment.QrCompletePaymentResponse
import com.zalderia.staff.api.responses.qrpayment.QrPaymentDraftResponse
import com.zalderia.staff.api.responses.qrpayment.QrPaymentPaymentResponse
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.Card
import com.zalderia.staff.domain.qrpayment.QrPaymentAccountType
import com.zalderia.staff.domain.qrpayment.QrPaymentBalance
import com.zalderia.staff.domain.qrpayment.QrPaymentCredentials
import com.zalderia.staff.domain.qrpayment.QrPaymentGood
import com.zalderia.staff.domain.qrpayment.QrPaymentType
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.base.viewmodel.BasePaymentsViewModel
import com.zalderia.p.cards.CardUc
import com.zalderia.usecases.qrpayment.QrPaymentUc
import com.zalderia.app.getDateFormat
import com.zalderia.app.getTimeFormat
import com.zalderia.payment.PaymentFeatureChecker

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

import org.koin.core.component.inject

class QrPaymentToPayViewModel(private val placeId: String, private val additionalInfo: String, private val amount: Double) : BasePaymentsViewModel() {
    private var accountsRequested: Boolean = false
    private var emailRequired: Boolean = false
    private var operation: QrPaymentOperation? = null
    private val paymentRepository: QrPaymentUc by inject()
    private val cardRepositoryLazy: CardUc by inject()

    private val accountType = MutableLiveData<QrPaymentAccountType>(QrPaymentAccountType.GLOBAL)
    private val credentials = MutableLiveData<Loadable<QrPaymentCredentials>>()
    private val place = MutableLiveData<Loadable<Place?>>()
    private val balances = MutableLiveData<Loadable<List<QrPaymentBalance>>>()
    private val draft = MutableLiveData<Loadable<QrPaymentDraftResponse?>>()
    private val payment = MutableLiveData<Loadable<QrPaymentPaymentResponse>>()
    private val completePayment = MutableLiveData<Loadable<QrCompletePaymentResponse>>()
    /**
     * Feeds isSpendBonus of the draft request; it starts true, so bonus spending is on until the
     * view turns it off.
     */
    private val paymentEnabled = MutableLiveData<Boolean>(true)
    private val email = MutableLiveData<String>("")
    private val card = MutableLiveData<Loadable<Card>>()
    /**
     * Starts null, which keeps createDraftRequest returning null until updatePaymentType is first
     * called.
     */
    private val paymentType = MutableLiveData<QrPaymentType>(null)
    private val draftRequest = MediatorLiveData<QrPaymentDraftRequest?>()
    private var registrationJob: Job? = null
    private var loadPlaceInfoJob: Job? = null
    private var balanceJob: Job? = null
    private var draftJob: Job? = null
    private var paymentJob: Job? = null
    private var completeJob: Job? = null
    private var cards: List<BankCardData> = arrayListOf()
    private var hasSavedCards = false
    private var googlePayAllowed = true
    private val selectedCard = MutableLiveData<BankCardData>()

    /**
     * The accountType and paymentEnabled sources also fire on registration, while paymentType is
     * still null, so observers of getDraftRequests first receive null requests. The paymentType
     * source skips null values.
     */
    init {
        // Rebuild the draft request whenever one of its inputs changes
        draftRequest.addSource(paymentEnabled) {
            draftRequest.setValue(createDraftRequest())
        }
        draftRequest.addSource(accountType) {
            draftRequest.setValue(createDraftRequest())
        }
        draftRequest.addSource(paymentType) {
            if (it !== null) {
                draftRequest.setValue(createDraftRequest())
            }
        }
    }

    override fun onConnected() {
        super.onConnected()
        // Without a registration phone or a temporary login, only credentials are fetched; the
        // draft, place, balance and bonus card loads wait for a later connect.
        if(!isLoggedIn() && !RegistrationStore.hasTemporaryLogin())
            startRegistration()
        else {
            accountsRequested = true
            loadDraft()
            loadAll()
        }
    }

    private fun startRegistration() {
        // A new credentials request is launched only when jobIsDone passes for the previous job,
        // so repeated connects do not stack requests.
        if (registrationJob.jobIsDone())
            registrationJob = launchLoadableJob(Dispatchers.IO, credentials) { paymentRepository.getCredentials() }
    }

    /**
     * The list is always rebuilt and stored, but card states, the default selection and the
     * callback happen only when sendCardsToView is true.
     */
    fun updateCards(cards: List<BankCardData>, sendCardsToView: Boolean, updateView: (List<BankCardData>) -> Unit) {
        this.cards = buildCardList(cards)
        if(sendCardsToView) {
            updateCardStates()
            updateView(this.cards)
        }
    }

    // Saved cards first (if binding is supported), then the in-retail-point, Google Pay and new card options
    private fun buildCardList(cards: List<BankCardData>) : List<BankCardData> {
        val featureChecker = PaymentFeatureChecker
        // If binding is unsupported, the saved cards are dropped and the list starts empty. For
        // example, two saved cards with every feature enabled give a list of five: two saved,
        // in-retail-point, Google Pay, new card.
        val sortedList = if (featureChecker.supportsBinding("qrPayment")) cards.toMutableList() else ArrayList()
        // Computed before the extra options are appended, so it counts only real saved cards.
        hasSavedCards = sortedList.isNotEmpty() && featureChecker.supportsBinding("qrPayment")
        if (featureChecker.supportsInRetailPoint("qrPayment"))
            sortedList.add(BankCardData())
        if (googlePayAllowed && featureChecker.supportsGoogle("qrPayment"))
            sortedList.add(BankCardData(paymentWay = "GOOGLE_PAY_TOKENIZED"))
        if (featureChecker.supportsNewCard("qrPayment"))
            sortedList.add(BankCardData(paymentWay = "NEW_CARD"))
        return sortedList
    }

    /* Resets the card states and selects the default card */
    private fun updateCardStates() {
        deactivateCards(cards)
        // Google Pay takes priority as the default. Otherwise the first saved card is chosen, and
        // failing that the new-card entry.
        if (googlePayAllowed && PaymentFeatureChecker.supportsGoogle("qrPayment")) {
            cards.forEach {
                it.isActive = it.isNewGooglePay
                if (it.isActive) selectCard(it)
            }
        } else if (hasSavedCards) {
            // Index 0 cannot fail here, because hasSavedCards implies buildCardList put at least
            // one saved card at the front.
            cards[0].isActive = true
            selectCard(cards[0])
        } else {
            cards.forEach {
                it.isActive = it.isNewBankCard
                if (it.isActive) selectCard(it)
            }
        }
    }

    private fun deactivateCards(cards: List<BankCardData>) = cards.onEach { card ->
        if (card.isActive) card.isActive = false
    }

    private fun buildGoods(): List<QrPaymentGood> = listOf(QrPaymentGood("Android. \u041e\u043f\u043b\u0430\u0442\u0430 \u043f\u043e QR", amount, 1))

    fun completeOperation() {
        // Nothing happens until a draft with a draftId has loaded.
        val draftId = draft.value?.data?.draftId
        if (draftId != null) {
            if (completeJob.jobIsDone())
                completeJob = launchLoadableJob(Dispatchers.IO, completePayment) { paymentRepository.completePayment(draftId.toLong()) }
        }
    }

    /**
     * Only a non-empty email is stored in RegistrationStore as the temporary email.
     */
    fun validateEmail() = email.value.let {
        if (!it.isNullOrEmpty())
            RegistrationStore.setTemporaryEmail(it)
    }

    /**
     * An email from the bonus card wins over a stored temporary email; with neither, the email
     * field is left as it is.
     */
    fun prefillEmail(card: Card?) = if (card != null) {
        setEmail(card.email)
    } else if (RegistrationStore.hasTemporaryEmail()) {
        setEmail(RegistrationStore.getTemporaryEmail())
    } else { Unit }

    fun refreshCards(isGooglePayAllowed: Boolean, onCardsChanged: (List<BankCardData>) -> Unit) {
        googlePayAllowed = isGooglePayAllowed
        // Uses the current value of getBankCards(); if no cards have arrived yet, nothing is
        // rebuilt and the callback is not called.
        getBankCards().value.run { if (this != null) updateCards(this, true) { onCardsChanged(it) }  }
    }

    fun getBalances(): LiveData<Loadable<List<QrPaymentBalance>>> = balances

    fun getCards(): List<BankCardData> = cards

    fun getCard(): LiveData<Loadable<Card>> = card

    fun getCompletePayment(): LiveData<Loadable<QrCompletePaymentResponse>> = completePayment

    fun isAccountsRequested(): Boolean = accountsRequested

    fun getDraftRequests(): LiveData<QrPaymentDraftRequest?> = draftRequest

    fun getDraft(): LiveData<Loadable<QrPaymentDraftResponse?>> = draft

    fun getEmail(): LiveData<String> = email

    fun getOperation(): QrPaymentOperation? = operation

    fun getPayment(): LiveData<Loadable<QrPaymentPaymentResponse>> = payment

    fun getPaymentType(): LiveData<QrPaymentType> = paymentType

    fun getPlace(): LiveData<Loadable<Place?>> = place

    fun getCredentials(): LiveData<Loadable<QrPaymentCredentials>> = credentials

    fun getSelectedCard(): LiveData<BankCardData> = selectedCard

    fun getPaymentEnabled(): LiveData<Boolean> = paymentEnabled

    fun isEmailRequired(): Boolean = emailRequired

    /**
     * Logged in here means only that RegistrationStore holds a registration phone.
     */
    override fun isLoggedIn() = RegistrationStore.hasRegistrationPhone()

    fun executePayment(cvcCode: String? = "") {
        val draftId = draft.value?.data?.draftId
        if (draftId != null) {
            if (paymentJob.jobIsDone())
                // A null CVC becomes an empty payment token, and a missing email becomes an empty
                // string. Logged-in users send bindCard = true.
                paymentJob = launchLoadableJob(Dispatchers.IO, payment) { QrPaymentPaymentRequest(draftId = draftId.toLong(), paymentToken = cvcCode ?: "", bindCard = isLoggedIn(), email = email.value ?: "").let { paymentRepository.payByQr(it) } }
        }
    }

    fun selectCard(card: BankCardData) {
        // Only cards with a non-empty paymentSystem are passed to activateBankCard. All cards,
        // including the placeholder options, become the selected card.
        if (card.paymentSystem.isNotEmpty())
            activateBankCard(card)
        setSelectedCard(card)
    }

    fun setAccountType(accountType: QrPaymentAccountType) {
        this.accountType.setValue(accountType)
    }

    fun setAccountsRequested(isRequested: Boolean) {
        accountsRequested = isRequested
    }

    fun setEmail(value: String) {
        email.setValue(value)
    }

    fun setEmailRequired(isRequired: Boolean) {
        this.emailRequired = isRequired
    }

    fun setOperation(operation: QrPaymentOperation?) {
        this.operation = operation
    }

    fun updatePaymentType(card: BankCardData) = card.run {
            setPaymentType(
                when {
                    this.isNewGooglePay -> {
                        QrPaymentType.GOOGLE
                    }
                    this.isNewBankCard -> {
                        QrPaymentType.NEW_CARD
                    }
                    this.paymentSystem.isEmpty() -> {
                        QrPaymentType.IN_RETAIL_POINT
                    }
                    else -> {
                        QrPaymentType.BINDING
                    }
                }
            )
        }

    private fun setPaymentType(paymentType: QrPaymentType) {
        this.paymentType.setValue(paymentType)
    }

    private fun setSelectedCard(card: BankCardData) {
        this.selectedCard.setValue(card)
    }

    fun setPaymentEnabled(isEnabled: Boolean) {
        this.paymentEnabled.setValue(isEnabled)
    }

    private fun loadBalance() {
        if (balanceJob.jobIsDone())
            balanceJob = launchLoadableJob(Dispatchers.IO, balances) { paymentRepository.getBalances() }
    }

    private fun loadBonusCard() {
        // Collected on viewModelScope, whose main dispatcher allows setValue here.
        viewModelScope.launch {
            cardRepositoryLazy.getCards()
                .catch {
                    // The original exception is not kept; the error state carries a new empty
                    // Throwable.
                    card.setValue(Loadable(Loadable.Status.COMPLETED_WITH_ERROR, null, ErrorInfo(Throwable())))
                }
                .collect { newItems ->
                    card.setValue(Loadable(Loadable.Status.COMPLETED, newItems.firstOrNull(), null))
                }
        }
    }

    private fun loadPlaceInfo() {
        if (loadPlaceInfoJob.jobIsDone())
            loadPlaceInfoJob = launchLoadableJob(Dispatchers.IO, place) { paymentRepository.getPlace(placeId) }
    }

    private fun createDraftRequest(): QrPaymentDraftRequest? {
        val accountType = accountType.value
        val isPaymentEnabled = paymentEnabled.value
        val paymentType = paymentType.value

        // All three inputs must be present; if any is null, no request is built.
        return if (accountType !== null && isPaymentEnabled !== null && paymentType !== null)
            QrPaymentDraftRequest(retailPointId = placeId, accountType = accountType, isSpendBonus = isPaymentEnabled, paymentType = paymentType, goods = buildGoods(), additionalInfo = additionalInfo)
        else null
    }

    fun createOperation(draftResponse: QrPaymentDraftResponse): QrPaymentOperation {
        var earn: Double? = null
        var remainder: Double? = null
        var total: Double? = null

        // If several changes share an account type, the last one wins. For example, GLOBAL with
        // earn 5 and spend 20 plus EXTRA with spend 3 gives earn 5, total 20 and remainder 3.
        draftResponse.accountChanges?.forEach {
            when (it.accountType) {
                QrPaymentAccountType.EXTRA -> {
                    remainder = it.spend
                }
                QrPaymentAccountType.GLOBAL -> {
                    earn = it.earn
                    total = it.spend
                }
                else -> {

                }
            }
        }

        // Place title and address are null if the place has not loaded. Without an EXTRA change,
        // the remainder falls back to the draft's leftToPay. Date and time come from two separate
        // Date() calls.
        return QrPaymentOperation(
            getPlace().value?.data?.title,
            getPlace().value?.data?.getAddressStreetAndHouse(),
            amount,
            earn,
            total,
            remainder ?: draftResponse.leftToPay,
            getDateFormat().format(Date()),
            getTimeFormat().format(Date()),
            draftResponse.draftId
        )
    }

    fun loadDraft() {
        if (draftJob.jobIsDone())
            // If createDraftRequest returns null, for example before a payment type is chosen, the
            // block yields null without calling createDraft, and the draft LiveData gets null
            // data.
            draftJob = launchLoadableJob(Dispatchers.IO, draft) { createDraftRequest()?.let { paymentRepository.createDraft(it) } }
    }

    /**
     * The three loads are independent; place and balance are guarded by their jobs, while each
     * call starts a new bonus-card collection.
     */
    fun loadAll() {
        loadPlaceInfo()
        loadBalance()
        loadBonusCard()
    }

}
