/*
 * Runs the SMS-code step of sign-in: it asks the repository to send a code, trades the entered
 * code for a password, saves the credentials and then looks up the active card. Each request runs
 * on the IO dispatcher in its own Job field, so a repeat call is ignored while one is running.
 * smsState and regState track the SMS and code requests. Outcomes are posted as one-shot Events on
 * the inherited status, and after SUCCESS isCardNotFound tells the screen whether a card was
 * found.
 */
package com.zalderia.ui.auth.checkcode

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.App
import com.zalderia.analytics.GeneralEvent
import com.zalderia.analytics.UserProperty
import com.zalderia.staff.api.responses.PasswordResponse
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.removeNonDigits
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.auth.AuthBaseViewModel
import com.zalderia.ui.auth.AuthState
import com.zalderia.ui.base.viewmodel.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

class AuthCheckCodeViewModel : AuthBaseViewModel() {

    /**
     * Written by checkCard just before SUCCESS is posted and stays false until then.
     */
    private var cardNotFound = false
    private val sharedPrefs: PreferenceManager by inject()
    /**
     * Each Job field holds the last launched request, and isJobDone on it lets a new request start
     * only once that one is finished.
     */
    private var smsJob: Job? = null
    private var regCodeJob: Job? = null
    private var checkCardJob: Job? = null
    private val smsState = MutableLiveData<Loadable<Unit>>()
    private val regState = MutableLiveData<Loadable<Unit>>()
    private var smsEnabled = true

    /**
     * These code-step failures are posted on status alongside the inherited AuthResult values.
     */
    enum class ResultType : AuthState {
        ERROR_INCORRECT_CODE,
        ERROR_SERVER
    }

    /**
     * Returns the repository's isRegistrationExpired result, and requestSmsCode sends a code only
     * while this is true.
     */
    fun isSessionActive() = repository.isRegistrationExpired()

    fun getSmsState(): LiveData<Loadable<Unit>> = smsState
    fun getRegState(): LiveData<Loadable<Unit>> = regState

    companion object {
        const val TAG = "AuthCheckCodeViewModel"
    }

    fun isCardNotFound() = cardNotFound

    fun isSmsEnabled() = smsEnabled

    fun requestSmsCode(phoneNumber: String) {
        Log.d(TAG, "requestSmsCode")
        if (isJobDone(smsJob) && isSessionActive()) {
            smsJob = launchLoadableJob(Dispatchers.IO, smsState) {
                App.analyticsTracker?.logGeneralEvent(GeneralEvent.REQUEST_SMS_CODE)
                repository.savePhoneNumber(phoneNumber)
            }
        }
    }

    fun sendRegCode(code: String) {
        Log.d(TAG, "sendRegCode")
        if (isJobDone(regCodeJob)) {
            regCodeJob = launchLoadableJob(Dispatchers.IO, regState) {
                // The phone comes from the loaded user data with non-digits removed. When it is
                // missing, ERROR_PHONE is posted and no request is made.
                val phoneNumber = userData.value?.data?.phoneNumber?.removeNonDigits()
                if (phoneNumber == null) {
                    status.postValue(Event(AuthBaseViewModel.AuthResult.ERROR_PHONE))
                    return@launchLoadableJob
                }
                App.analyticsTracker?.logGeneralEvent(GeneralEvent.AUTH_USER)
                App.analyticsTracker?.setUserProperty2(UserProperty.USER_PHONE_NUMBER, phoneNumber)
                App.analyticsTracker?.setUserProperty2(UserProperty.USER_IS_AUTH, true)
                val response = repository.changePassword(phoneNumber, code)
                Log.d(TAG, "sendRegCode, response: ${response?.code}")
                // A null response ends the job without posting any status.
                response?.let { handlePasswordResponse(phoneNumber, response) }
            }
        }
    }

    fun setSmsEnabled(smsEnabled: Boolean) {
        this.smsEnabled = smsEnabled
    }

    fun getRemainingCooldown() = repository.getRemainingCooldown()

    fun resetSmsTimer() {
        repository.saveRegistrationTime()
    }

    private fun handlePasswordResponse(phoneNumber: String, response: PasswordResponse) {
        Log.d(TAG, "handlePasswordResponse, response: ${response.code}")
        // An empty password is treated like a missing one, so it goes to the error branch.
        val password = response.password.takeIf {
            !it.isNullOrEmpty()
        }
        if (password != null) {
            val credentials = UsernamePasswordCredentials(phoneNumber, password)
            repository.saveCredentials(credentials)
            sharedPrefs.clearTemporaryCredentials()
            checkCard(credentials)
        } else  {
            status.postValue(
                Event(when (response.code) {
                    // Code 1 maps to an incorrect-code error, and any other code maps to
                    // ERROR_SERVER.
                    1 -> ResultType.ERROR_INCORRECT_CODE
                    else -> {  ResultType.ERROR_SERVER }
                }))
        }
    }

     private fun checkCard(credentials: UsernamePasswordCredentials) {
        Log.d(TAG, "checkCard")
            // If a check is still running, this call is skipped and posts nothing.
            if (isJobDone(checkCardJob)) {
                checkCardJob = launchJob(Dispatchers.IO) {
                    val card = repository.getActiveCard()
                    Log.d(TAG, "checkCard, card: $card")
                    val notFound = card == null || !card.cardIsFound()
                    // The invite is fetched only when a card was found and the saved user name is
                    // non-empty.
                    if (notFound.not() && credentials.userName.isNotEmpty()) {
                        repository.fetchInvite()
                    }
                    // This is set before SUCCESS is posted, so an observer that reads
                    // isCardNotFound on that event sees this check's result.
                    cardNotFound = notFound
                    status.postValue(Event(AuthBaseViewModel.AuthResult.SUCCESS))
                }
            }
    }
}
