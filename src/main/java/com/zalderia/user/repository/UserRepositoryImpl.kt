/*
 * Implements UserRepository by delegating to LocalDataSource and RemoteDataSource and wrapping
 * each remote call in BaseRepository's safeApiCall. Local reads and writes pass straight through.
 * getUserName and isLoggedIn both come from the userName of the stored credentials, so they change
 * together whenever credentials are saved or cleared.
 */
package com.zalderia.user.repository

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.staff.api.requests.PushIdRequest
import com.zalderia.staff.api.responses.StateResponse
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.TextUtils2
import com.google.gson.JsonObject

class UserRepositoryImpl(
    context: Context,
    val localDataSource: LocalDataSource,
    val remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), UserRepository {

    /**
     * Returns an empty string when there are no credentials or their userName is null.
     */
    override fun getUserName(): String =
        localDataSource.getCredentials()?.userName ?: ""

    override suspend fun postFeedback(
        request: FeedbackRequest,
        errorHandler: RequestErrorHandler
    ): JsonObject? {
        // The caller's errorHandler is handed to safeApiCall, and the result is nullable.
        return safeApiCall({
            remoteDataSource.sendFeedback(request).await()
        }, handler = errorHandler)
    }

    override suspend fun clearRegistrationData() {
        localDataSource.clearRegistrationData()
    }

    override suspend fun saveUserAuthData(user: User) {
        localDataSource.saveUserAuthData(user)
    }

    override suspend fun getUserAuthData(): User? {
        return localDataSource.getUserAuthData()
    }

    override suspend fun checkAndPostPushId(pushId: String, version: String) {
        // Skips the network call when the local data source reports this pushId as already synced.
        if (localDataSource.isPushCodeSyncedWithServer(pushId)) return

        val response: StateResponse = safeApiCall {
            remoteDataSource.sendPushId(PushIdRequest(pushId, version)).await()
        }

        // Stores the pushId only when the response state counts as success, so a failed send
        // leaves it unsynced and it is sent again on the next call.
        if (TextUtils2.isSuccess(response.state))
            localDataSource.setPushCode(pushId)
    }

    /**
     * True only when stored credentials have a non-empty userName, so a userName of "" gives
     * false.
     */
    override fun isLoggedIn(): Boolean = localDataSource.getCredentials()?.userName.isNullOrEmpty().not()

    override fun setCredentials(credentials: UsernamePasswordCredentials) =
        localDataSource.saveRegistrationCredentials(credentials)

    override fun getCredentials(): UsernamePasswordCredentials? = localDataSource.getCredentials()
}
