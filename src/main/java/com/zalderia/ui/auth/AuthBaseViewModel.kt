/*
 * Holds the auth flow's state. It loads the stored user into userData as soon as it is created,
 * and on savePhoneNumber it stores the digits of the entered phone and posts one status event.
 * Both jobs run on Dispatchers.IO, and each starts only when isJobDone reports its previous job
 * done, so calls made while one runs are dropped. Fragments read userData and status, and
 * subclasses post further states through mutableStatus.
 */
package com.zalderia.ui.auth

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.app.isPhoneMatches as isValidPhoneNumber
import com.zalderia.p.cards.RegistrationUc
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.TextUtils2
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

open class AuthBaseViewModel : BaseViewModel() {

    private var requestUserDataJob: Job? = null
    private var savePhoneNumberJob: Job? = null

    private val statusData: MutableLiveData<Event<AuthState>> = MutableLiveData()
    private val userDataMutable: MutableLiveData<Loadable<User>> = MutableLiveData()

    val status: MutableLiveData<Event<AuthState>> get() = statusData
    protected val mutableStatus: MutableLiveData<Event<AuthState>> get() = statusData
    val userData: LiveData<Loadable<User>> get() = userDataMutable
    protected val repository by inject<RegistrationUc>()

    enum class AuthResult : AuthState {
        SUCCESS,
        ERROR_PHONE,
        ERROR_AGREE,
    }

    init {
        requestUserData()
    }

    private fun requestUserData() {
        if (isJobDone(requestUserDataJob)) {
            requestUserDataJob = launchLoadableJob(Dispatchers.IO, userDataMutable) {
                // A missing user becomes an empty User, so the value returned from this job is
                // never null.
                repository.getUser()
                    ?: User()
            }
        }
    }

    fun savePhoneNumber(isCheck: Boolean, phoneNumber: String) {
        Log.d("AuthBaseViewModel", "savePhoneNumber, isCheck: $isCheck, phoneNumber: $phoneNumber")
        if (isJobDone(savePhoneNumberJob)) {
            savePhoneNumberJob = launchJob(Dispatchers.IO) {
                val phone = TextUtils2.removeNonDigits(phoneNumber)
                val savedPhone = repository.getPhoneNumber()
                // Registration time resets only when the digits differ from the saved number. The
                // number is stored either way, even if it then fails validation.
                if (phone != savedPhone) {
                    repository.resetRegistrationTime()
                }
                repository.updatePhoneNumberAuthData(phone)
                // postValue is used because this runs on an IO thread. The phone is checked before
                // agreement, so an invalid number with the box unchecked yields ERROR_PHONE, not
                // ERROR_AGREE.
                mutableStatus.postValue(Event(when {
                    !phone.isValidPhoneNumber() -> AuthResult.ERROR_PHONE
                    !isCheck -> AuthResult.ERROR_AGREE
                    else -> AuthResult.SUCCESS
                }))
            }
        }
    }

}
