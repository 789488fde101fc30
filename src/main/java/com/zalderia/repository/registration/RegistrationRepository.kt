/*
 * Contract for phone sign-up: request an SMS code, confirm it, and track when a code was last
 * sent.
 */
package com.zalderia.repository.registration

import com.zalderia.staff.api.responses.PasswordResponse

interface RegistrationRepository {
    var lastUpdate: Long
    suspend fun requestSmsCode(phoneNumber: String)
    suspend fun sendCheckCode(phoneNumber: String, smsCode: String): PasswordResponse?
}
