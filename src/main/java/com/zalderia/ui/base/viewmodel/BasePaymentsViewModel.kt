/*
 * Keeps a list of payment cards and four card operations for screens to observe: bind, activate,
 * sync and delete. When the view model is created, it collects the card flow from PaymentUseCase
 * into bankCards, and it posts an error dialog if that flow fails. Each operation runs on the IO
 * dispatcher through launchLoadableJob and is given its own Loadable LiveData. Each operation also
 * stores its Job, so a repeat call starts nothing unless isJobDone accepts the previous Job. Views
 * read all state through the read-only LiveData getters.
 */
package com.zalderia.ui.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.myautoservice.R
import com.zalderia.staff.api.responses.BankCardBindingResponse
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.models.Loadable
import com.zalderia.usecases.payment.PaymentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject

open class BasePaymentsViewModel : BaseViewModel() {
    /**
     * Koin resolves this lazily on first access, which happens during init through
     * loadLocalBankCards.
     */
    private val repository: PaymentUseCase by inject()

    private val bankCards = MutableLiveData<List<BankCardData>>()
    private val bindState = MutableLiveData<Loadable<BankCardBindingResponse>>()
    private val activateState = MutableLiveData<Loadable<List<BankCardData>>>()
    private val updateState = MutableLiveData<Loadable<Unit>>()
    private val deleteState = MutableLiveData<Loadable<List<BankCardData>>>()

    /**
     * Holds the last Job of each operation, null until that operation is first launched, and
     * passed to isJobDone before any new launch.
     */
    private var bindJob: Job? = null
    private var activateJob: Job? = null
    private var updateJob: Job? = null
    private var deleteJob: Job? = null

    /**
     * Starts collecting at construction, so getBankCards observers get data without a separate
     * load call.
     */
    init {
        loadLocalBankCards()
    }

    private fun loadLocalBankCards() {
        // viewModelScope runs on the main dispatcher, so collect can assign bankCards.value
        // directly; a flow error posts the dialog and ends collection.
        viewModelScope.launch {
            repository
                .getBankCards()
                .catch { _ -> postMessage(DialogMessage.MessageText(R.string.error_cant_load_card)) }
                .collect { bankCards.value = it }
        }
    }

    fun deleteBankCard(bankCard: BankCardData) {
        if (isJobDone(deleteJob))
            // orEmpty turns a null result into an empty list before it reaches deleteState.
            deleteJob = launchLoadableJob(Dispatchers.IO, deleteState) {
                repository.deleteBankCard(bankCard).orEmpty()
            }
    }

    fun getBankCards(): LiveData<List<BankCardData>> = bankCards
    fun getBindState(): LiveData<Loadable<BankCardBindingResponse>> = bindState
    fun getDeleteState(): LiveData<Loadable<List<BankCardData>>> = deleteState
    fun getActivateState(): LiveData<Loadable<List<BankCardData>>> = activateState
    fun getUpdateState(): LiveData<Loadable<Unit>> = updateState

    fun updateBankCards() {
        // Syncing is skipped entirely while the session is not authorized.
        if (getSessionRepository().isAuthorized() && isJobDone(updateJob))
            updateJob = launchLoadableJob(Dispatchers.IO, updateState) {
                repository.syncBankCards()
            }
    }

    fun activateBankCard(bankCard: BankCardData) {
        if (isJobDone(activateJob))
            // Only the card's bindingId is sent to the use case.
            activateJob = launchLoadableJob(Dispatchers.IO, activateState) {
                repository.queryBankCards(bankCard.bindingId)
            }
    }

    fun bindBankCardByGooglePay(token: String) {
        if (isJobDone(bindJob))
            bindJob = launchLoadableJob(Dispatchers.IO, bindState) {
                repository.requestBankCardBinding(token)
            }
    }
}
