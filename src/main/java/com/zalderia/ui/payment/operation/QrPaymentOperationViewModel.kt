/*
 * Backs the QR payment operation screen by exposing the receipt email, the first bonus card and
 * the state of sending a draft email as LiveData. On creation it syncs bank cards in the
 * background, but only when a registration phone is stored. The email reaches mutableEmail through
 * prefillEmail or setEmail. sendEmail then copies a non-empty value into
 * RegistrationStore.temporaryEmail and sends the draft using that stored address.
 */
package com.zalderia.ui.payment.operation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.RegistrationStore
import com.zalderia.errors.ErrorInfo
import com.zalderia.p.cards.CardUc
import com.zalderia.staff.api.requests.qrpayment.QrPaymentDraftEmailRequest
import com.zalderia.staff.domain.Card
import com.zalderia.staff.domain.qrpayment.QrPaymentDraftEmail
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.payment.PaymentUseCase
import com.zalderia.usecases.qrpayment.QrPaymentUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class QrPaymentOperationViewModel : BaseViewModel() {

    private val paymentService: PaymentUseCase by inject()
    private val bonusCardService: CardUc by inject()
    private val draftEmailService: QrPaymentUc by inject()

    private var sendEmailJob: Job? = null

    init {
        // This runs once per view model instance; the sync is skipped entirely when no
        // registration phone is stored.
        launchJob(Dispatchers.IO) {
            if (RegistrationStore.hasRegistrationPhone()) {
                paymentService.syncBankCards()
            }
        }
    }

    private val mutableEmail = MutableLiveData("")
    private val mutableBonusCard = MutableLiveData<Loadable<Card>>()
    private val mutableDraftEmail = MutableLiveData<Loadable<QrPaymentDraftEmail>>()

    fun getBonusCard(): LiveData<Loadable<Card>> = mutableBonusCard
    fun getEmail(): LiveData<String> = mutableEmail
    fun getDraftEmail(): LiveData<Loadable<QrPaymentDraftEmail>> = mutableDraftEmail

    /**
     * A non-null card wins even if its email is empty; the stored temporary email is used only
     * when no card is given, and nothing changes if neither exists.
     */
    fun prefillEmail(bonusCard: Card?) {
        // Bonuscard email
        if (bonusCard != null) {
            setEmail(bonusCard.email)
        }
        // Temporary email
        else if (RegistrationStore.hasTemporaryEmail()) {
            setEmail(RegistrationStore.temporaryEmail)
        }
    }

    fun loadBonusCard() {
        viewModelScope.launch {
            // Any error in the card flow ends as COMPLETED_WITH_ERROR, with a new empty Throwable
            // wrapped in ErrorInfo rather than the caught exception.
            bonusCardService.getCards().catch {
                mutableBonusCard.value = Loadable(
                    status = Loadable.Status.COMPLETED_WITH_ERROR,
                    data = null, exception = ErrorInfo(Throwable())
                )
            }.collect {
                // Each emission replaces the state with the first card, or with null data when the
                // list is empty.
                mutableBonusCard.value = Loadable(
                    status = Loadable.Status.COMPLETED,
                    data = it.firstOrNull(), exception = null
                )
            }
        }
    }

    fun sendEmail(draftId: String) {
        // This must run first because the request reads RegistrationStore.temporaryEmail, not the
        // LiveData value; an empty field leaves the previously stored email in place.
        validateEmail()
        // A new send is launched only when isJobDone reports the previous job finished, so
        // repeated calls do not stack requests.
        if (isJobDone(sendEmailJob)) {
            sendEmailJob = launchLoadableJob(Dispatchers.IO, mutableDraftEmail) {
                draftEmailService.sendDraftEmail(
                    QrPaymentDraftEmailRequest(
                        draftId,
                        RegistrationStore.temporaryEmail
                    )
                )
            }
        }
    }

    fun setEmail(email: String) {
        // The value is assigned directly rather than posted, so callers must be on the main
        // thread.
        mutableEmail.value = email
    }

    private fun validateEmail() {
        val email = getEmail().value
        if (!email.isNullOrEmpty()) {
            RegistrationStore.temporaryEmail = email
        }
    }
}
