/*
 * Holds the change-card screen's requests: configuring a card with a payment limit and deleting a
 * card. Each request runs through launchLoadableJob on Dispatchers.IO and feeds its own LiveData,
 * which the screen observes through read-only getters. The PreferenceManager and PaymentUseCase
 * are injected lazily by Koin.
 */
package com.zalderia.ui.profile.changebankcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.BankCardState
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.payment.PaymentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

internal class ChangeBankCardViewModel : BaseViewModel() {
    private val sharedPrefs: PreferenceManager by inject()
    private val useCase: PaymentUseCase by inject()

    /**
     * One job per request type guards against starting the same request twice.
     */
    private var configJob: Job? = null
    private var deleteJob: Job? = null

    private val bankCardResult = MutableLiveData<Loadable<BankCardData?>>()
    val bankCardResults: LiveData<Loadable<BankCardData?>> get() = bankCardResult

    private val messageResult = MutableLiveData<Loadable<String?>>()
    val messageResults: LiveData<Loadable<String?>> get() = messageResult

    fun clearSession() {
        sharedPrefs.clearBankCardBound()
    }

    fun configBankCard(bankCard: BankCardData?, limitPay: Int) {
        // A new request starts only if isJobDone returns true for configJob; otherwise the call
        // does nothing.
        if (configJob.isJobDone()) {
            configJob = launchLoadableJob(Dispatchers.IO, bankCardResult) {
                // The copy forces ACTIVE state and the chosen limit, and the passed card is left
                // as it was.
                val data = bankCard?.copy(bindingState = BankCardState.ACTIVE, limitPay = limitPay)
                // The updated card is stored through updateBankCard only when configBankCard
                // returns non-null. A null bankCard is passed on as null data.
                useCase.configBankCard(data)?.also {
                    useCase.updateBankCard(it)
                }
            }
        }
    }

    fun deleteCard(bankCard: BankCardData) {
        // Deletion uses the same guard as configuring, with its own job, so a delete can run while
        // a configure request is running.
        if (deleteJob.isJobDone()) {
            deleteJob =
                launchLoadableJob(Dispatchers.IO, messageResult) {
                    useCase.deleteBankCardOld(bankCard)
                }
        }
    }

}
