/*
 * Passes feedback, the login state and account clearing straight through to UserRepository.
 * isAuthorized answers exactly as isLoggedIn does.
 */
package com.zalderia.usecases.feedback

import com.zalderia.user.repository.UserRepository
import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.staff.models.RequestErrorHandler
import com.google.gson.JsonObject

class FeedbackUc(private val userRepository: UserRepository) {
    suspend fun sendFeedback(data: FeedbackRequest, handler: RequestErrorHandler): JsonObject? {
        return userRepository.postFeedback(data, handler)
    }

    /**
     * Despite its name, this returns the repository's user name.
     */
    fun getUserToken(): String = userRepository.getUserName()

    suspend fun removeUserData() {
        userRepository.clearRegistrationData()
    }

    fun isLoggedIn(): Boolean = userRepository.isLoggedIn()

    fun isAuthorized(): Boolean = isLoggedIn()
}
