/*
 * Loads what the amount-input screen needs and exposes each result as LiveData. When the base
 * class calls onConnected, it either fetches registration credentials for a user with no login or,
 * through loadData, fetches balances and, for a non-null point, the place. Each fetch runs on
 * Dispatchers.IO through launchLoadableJob, which is given the matching MutableLiveData. A new
 * balance or registration load starts only when isJobDone reports the stored Job as done.
 */
package com.zalderia.ui.payment.input

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.RegistrationStore as AppOperations
import com.zalderia.staff.domain.qrpayment.QrPaymentBalance
import com.zalderia.staff.domain.qrpayment.QrPaymentCredentials
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.qrpayment.QrPaymentUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

class QrPaymentInputAmountViewModel(
    private val point: String?,
    private val additionalInfo: String
) : BaseViewModel() {

    private val repository by inject<QrPaymentUc>()
    private val registrationState = MutableLiveData<Loadable<QrPaymentCredentials>>()
    private val placeInfo = MutableLiveData<Loadable<Place?>>()
    private val balance = MutableLiveData<Loadable<List<QrPaymentBalance>>>()
    /**
     * Written through setAmount with value, which LiveData requires to be called on the main
     * thread.
     */
    private val amount = MutableLiveData<String>()

    private var registrationJob: Job? = null
    private var placeInfoJob: Job? = null
    private var balanceJob: Job? = null

    private fun loadBalance() {
        if (balanceJob.isJobDone()) {
            balanceJob = launchLoadableJob(Dispatchers.IO, balance) {
                repository.getBalances()
            }
        }
    }

    private fun loadPlaceInfo(placeId: String) {
        // Unlike balance and registration, there is no isJobDone check, so each call launches a
        // new job and replaces placeInfoJob.
        placeInfoJob = launchLoadableJob(Dispatchers.IO, placeInfo) {
            repository.getPlace(placeId)
        }
    }

    private fun loadRegistration() {
        if (registrationJob.isJobDone()) {
            registrationJob = launchLoadableJob(Dispatchers.IO, registrationState) {
                repository.getCredentials()
            }
        }
    }

    fun getPlaceInfo(): LiveData<Loadable<Place?>> = placeInfo

    fun getPoint() = point

    fun getRegistrationState(): LiveData<Loadable<QrPaymentCredentials>> = registrationState

    /**
     * Checks only for a registration phone, while onConnected also accepts a temporary login.
     */
    fun isLoggedIn2(): Boolean {
          return AppOperations.hasRegistrationPhone()
    }

    fun loadData() {
        loadBalance()
        // Because point is a private constructor val, this null check smart-casts it to String for
        // loadPlaceInfo.
        if(point != null) {
            loadPlaceInfo(point)
        }
    }

    fun setAmount(amount: String) {
        this.amount.value = amount
    }

    override fun onConnected() {
        super.onConnected()

        // Without a login or a temporary login the user has to register first
        if (!isLoggedIn2() && !AppOperations.hasTemporaryLogin()) {
            loadRegistration()
        } else {
            loadData()
        }
    }

    fun getAdditionalInfo() = additionalInfo

    fun getAmount(): LiveData<String> = amount

    fun getBalance(): LiveData<Loadable<List<QrPaymentBalance>>> = balance
}
