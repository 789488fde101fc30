/*
 * Declares the user-account operations that callers depend on: stored credentials and auth data,
 * feedback and push-id posting, and a login check.
 */
package com.zalderia.user.repository

import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.User
import com.google.gson.JsonObject

interface UserRepository {
    fun getUserName(): String
    suspend fun postFeedback(request: FeedbackRequest, errorHandler: RequestErrorHandler): JsonObject?
    suspend fun clearRegistrationData()
    suspend fun saveUserAuthData(user: User)
    suspend fun getUserAuthData(): User?
    suspend fun checkAndPostPushId(pushId: String, version: String)
    /**
     * Takes no argument and is not suspending, so callers can check it synchronously.
     */
    fun isLoggedIn(): Boolean
    fun setCredentials(credentials: UsernamePasswordCredentials)
    fun getCredentials(): UsernamePasswordCredentials?
}
