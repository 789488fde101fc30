/*
 * Fetches the card-binding page URL on Dispatchers.IO through launchLoadableJob, which publishes
 * into mutableUrlLiveData for the activity to observe. A response code of 0 yields formUrl and any
 * other code yields null. A new request starts only when job3.isDone() holds. clearBindingFlag
 * marks the card as bound in preferences.
 */
package com.zalderia.ui.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.payment.PaymentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

class PaymentWebViewViewModel : BaseViewModel() {
    private var job3: Job? = null
    private val apiService: PaymentUseCase by inject()
    private val prefs: PreferenceManager by inject()
    private val mutableUrlLiveData = MutableLiveData<Loadable<String?>>()
    val urlLiveData: LiveData<Loadable<String?>>
        get() = mutableUrlLiveData

    fun requestUrl() {
        if (job3.isDone()) {
            job3 = launchLoadableJob(
                context = Dispatchers.IO,
                liveData = mutableUrlLiveData
            ) {
                val response = apiService.bindBankCard()
                if (response.code == 0) response.formUrl else null
            }
        }
    }

    fun clearBindingFlag() {
        // This is called from the activity only after the page navigates to the app's own scheme.
        prefs.setBankCardBound()
    }
}
