/*
 * Sits behind the auth start screen. At creation it posts a redirect status if the session is
 * already authorized, and it turns an OAuth SocialInfo into a User update that runs on the IO
 * dispatcher.
 */
package com.zalderia.ui.auth.start

import android.util.Log
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.room.tables.User
import com.zalderia.ui.auth.AuthBaseViewModel
import com.zalderia.ui.auth.AuthState
import com.zalderia.ui.base.viewmodel.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal class AuthStartViewModel : AuthBaseViewModel() {

    enum class RedirectEvent : AuthState {
        REDIRECT_TO_PROFILE,
    }

    private var saveJob: Job? = null

    /**
     * This runs once, when the view model is created, so the redirect is the first status the
     * screen can observe.
     */
    init {
        if (getSessionRepository().isAuthorized()) {
            status.value = Event(RedirectEvent.REDIRECT_TO_PROFILE)
        }
    }

    internal fun saveUserWithSocialInfo(socialInfo: SocialInfo) {
        Log.d(
            TAG,
            "saveUserWithSocialInfo, info name: ${socialInfo.name}"
        )

        // A new update starts only when isJobDone() is true for the stored saveJob. Otherwise the
        // call returns and this socialInfo is dropped.
        if (saveJob.isJobDone()) {
            saveJob = launchJob(Dispatchers.IO) {
                // Each null field of socialInfo becomes an empty string.
                repository.updateUser(
                    User(
                        firstName = socialInfo.name.orEmpty(),
                        surName = socialInfo.surname.orEmpty(),
                        phoneNumber = socialInfo.phone.orEmpty(),
                        birthday = socialInfo.birthday.orEmpty(),
                        email = socialInfo.email.orEmpty(),
                    )
                )
            }
        }
    }

    private companion object {
        private val TAG = AuthStartViewModel::class.java.simpleName
    }
}
