/*
 * Declares the config and salt operations that ConfigRepositoryImpl provides. Both remote loads
 * and salt updates go through a RequestErrorHandler.
 */
package com.zalderia.staff.repository.config

import com.zalderia.staff.models.RequestErrorHandler

interface ConfigRepository {

    suspend fun loadConfig(requestErrorHandler: RequestErrorHandler): String?

    suspend fun updateSalt()

    fun isConfigFresh(): Boolean

    fun resolveSalt(): String

    /**
     * An overload of updateSalt. It takes a suspend block that defaults to doing nothing and
     * returns the salt text, or null.
     */
    suspend fun updateSalt(
        block: suspend () -> Unit = {},
        requestErrorHandler: RequestErrorHandler
    ): String?

    fun isSaltExpired(): Boolean

    fun getLastUpdateTime(): Long

    fun isTestMode(): Boolean

    fun getCachedConfig(): String
}
