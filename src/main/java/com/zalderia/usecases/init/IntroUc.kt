package com.zalderia.usecases.init

import com.zalderia.staff.repository.config.ConfigRepository
import com.zalderia.user.repository.UserRepository
import com.zalderia.sdk.BmsSdk
import com.zalderia.staff.models.RequestErrorHandler
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class IntroUc(
    private val userRepository: UserRepository,
    private val configRepository: ConfigRepository,
    private val bmsSdk: BmsSdk
) {

    /**
     * A day is 86,400,000 ms. abs makes a last update in the future count too; last = now -
     * 86,400,000 is already expired.
     */
    private fun isSaltExpired(): Boolean {
        val current = System.currentTimeMillis()
        val last = configRepository.getLastUpdateTime()
        val day = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)
        return abs(current - last) >= day
    }

    /**
     * True only when the user has logged in AND test mode is on.
     */
    private fun isUserReady(): Boolean =
        userRepository.isLoggedIn() && configRepository.isTestMode()

    /**
     * Decides whether the config must be requested again.
     *
     * True when the repository demands it, when the user is ready, or once a day
     * has passed since the last update.
     */
    private fun shouldCheckExpiry(): Boolean {
        if (configRepository.isSaltExpired()) return true
        if (isUserReady()) return true
        return isSaltExpired()
    }

    private suspend fun initialization(handler: RequestErrorHandler) {
        loadSalt(handler)
        // var because a successful loadConfig below replaces this value.
        var loadedSalt = if (configRepository.isConfigFresh()) {
            configRepository.getCachedConfig()
        } else {
            configRepository.resolveSalt()
        }

        // Both branches configure the SDK exactly once, differing only in whether the config is
        // requested.
        if (!shouldCheckExpiry()) {
            bmsSdk.configure(bmsSdk.getParamsSource().parse(loadedSalt))
            return
        }

        // A null result keeps the cached or resolved salt rather than skipping configuration.
        configRepository.loadConfig(handler)?.let { loadedSalt = it }
        bmsSdk.configure(bmsSdk.getParamsSource().parse(loadedSalt))
    }

    suspend fun loadSalt(handler: RequestErrorHandler, onLoaded: (suspend () -> Unit)? = null) {
        // Without both login and test mode, nothing is requested and onLoaded never runs.
        if (!userRepository.isLoggedIn() || !configRepository.isTestMode()) return

        val salt = configRepository.updateSalt({}, handler)
        // onLoaded runs only on a non-null salt.
        if (salt != null) {
            onLoaded?.invoke()
        }
    }

    suspend fun initialize(handler: RequestErrorHandler) {
        initialization(handler)
    }
}
