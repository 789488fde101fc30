/*
 * Keeps the server config and salt in step between a remote source and local storage, with each
 * remote call made through BaseRepository's safeApiCall. A config loaded from remote is stored as
 * JSON and the last update time is stamped. A fetched salt is written through setBuildCheck, with
 * response code 57 swapped for an empty Salt. On failure the handler's requestWithError is called
 * and null comes back. getCachedConfig re-saves the locally read JSON in the same way a remote
 * load does.
 */
package com.zalderia.staff.repository.config

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.Salt
import com.zalderia.repositories.BaseRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class ConfigRepositoryImpl(
    context: Context,
    val localDataSource: LocalDataSource,
    val remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource),
    ConfigRepository {

    override suspend fun loadConfig(requestErrorHandler: RequestErrorHandler): String? {
        val result = safeApiCall(
            { remoteDataSource.loadConfig() },
            handler = requestErrorHandler
        )
        // A null result from safeApiCall counts as failure. Nothing is stored, and the handler is
        // told through requestWithError.
        return result?.let {
            localDataSource.setServerConfigJson(it)
            localDataSource.saveLastUpdateTime()
            it.toString()
        } ?: run {
            requestErrorHandler.requestWithError()
            null
        }
    }

    override suspend fun updateSalt() {
        safeApiCall { remoteDataSource.getSalt().await() }
            .also {
                // response code 57 stores an empty salt
                val salt = if (it.code == 57) {
                    Salt()
                } else {
                    it
                }
                localDataSource.setBuildCheck(salt)
            }
    }

    override fun isConfigFresh() = localDataSource.isFirstStart()

    /**
     * Prefers the locally read config JSON when it is non-blank and differs from the stored server
     * config, and copies it over as the new server config. For example, a local "A" against a
     * stored "B" stores and returns "A". A blank local value returns the stored one unchanged.
     */
    override fun resolveSalt(): String {
        val config = localDataSource.readConfigJson()
        val serverConfig = localDataSource.getServerConfig()
        return if (config != serverConfig &&
            config.isNotBlank()
        ) {
            localDataSource.setServerConfig(config)
            config
        } else {
            serverConfig
        }
    }

    /**
     * Update salt
     * If the request fails then requestWithError is called and null is returned
     * If it succeeds then the new salt is written (an empty one for code 57) and its text is returned
     */
    override suspend fun updateSalt(
        block: suspend () -> Unit,
        requestErrorHandler: RequestErrorHandler
    ): String? {
        val salt =
            safeApiCall({ remoteDataSource.getSalt().await() }, block, requestErrorHandler)
        salt?.also {
            val saltResult = if (it.code == 57) {
                Salt()
            } else {
                it
            }
            localDataSource.setBuildCheck(saltResult)
        } ?: run {
            requestErrorHandler.requestWithError()
        }
        // The text returned is taken from the response itself, not from the Salt that was stored.
        // So for code 57 the text may differ from the empty value saved.
        return salt?.text
    }

    override fun isSaltExpired() = localDataSource.isServerConfigEmpty

    override fun getLastUpdateTime(): Long {
        return localDataSource.lastUpdateTime
    }

    override fun isTestMode(): Boolean {
        return localDataSource.isBuildCheckEmpty()
    }

    override fun getCachedConfig(): String {
        val configAsString = localDataSource.readConfigJson()
        // Gson throws here if the stored text is not valid JSON or is not an object. In that case
        // nothing is cached.
        val configAsJson = JsonParser().parse(configAsString).asJsonObject
        cacheConfig(configAsJson)
        return configAsString
    }

    /**
     * Stores the JSON, marks the first start and stamps the update time, in that order.
     */
    private fun cacheConfig(jsonConfig: JsonObject) {
        localDataSource.setServerConfigJson(jsonConfig)
        localDataSource.onFirstStart()
        localDataSource.saveLastUpdateTime()
    }
}
