package com.zalderia.usecases.feedback

import com.zalderia.user.repository.UserRepository
import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.staff.models.RequestErrorHandler
import com.google.gson.n

class FeedbackUc(private val userRepository: UserRepository) {
    /**
     * Returns whatever the repository returns for the feedback request.
     */
    suspend fun sendFeedback(data: FeedbackRequest, handler: RequestErrorHandler): n {
        return userRepository.sendFeedback(data, handler)
    }

    /**
     * This returns the repository's getUserName, not a separate token.
     */
    val userToken: String
        get() = userRepository.getUserName()

    suspend fun flushUser() {
        userRepository.flushUser()
    }

    val isLoggedIn: Boolean
        get() = userRepository.isLoggedIn()
}
