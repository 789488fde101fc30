/*
 * Sends the push id and the app version to UserRepository, and reads or writes the push-enabled
 * setting in SettingsRepository.
 */
package com.zalderia.usecases.userpush

import com.zalderia.repository.settings.SettingsRepository
import com.zalderia.user.repository.UserRepository

class UserPushUc(
    private val userRepository: UserRepository,
    private val pushRepository: SettingsRepository
) {

    suspend fun updateUser(pushId: String, version: String) {
        userRepository.checkAndPostPushId(pushId, version)
    }

    var isPushEnabled: Boolean
        get() = pushRepository.isEnabled()
        /**
         * The setter's default JVM name would be setPushEnabled, which clashes with the method
         * below. It is renamed here and delegates to that method.
         */
        @JvmName("setIsPushEnabled") set(value) = setPushEnabled(value)

    fun setPushEnabled(value: Boolean) {
        pushRepository.setEnabled(value)
    }
}
