/*
 * Wraps a caught Throwable and classifies it for callers, exposing the API error code and message
 * only when it is an ApiException.
 */
package com.zalderia.errors

import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.AuthException
import com.zalderia.staff.api.tools.InternetException

class ErrorInfo(private val throwable: Throwable) {
    val errorCode: Int? get() = if (throwable is ApiException) throwable.exception.code else null
    val errorMessage: String? get() = if (throwable is ApiException) throwable.exception.message else null

    /**
     * Fixed once at construction; the first matching branch wins, and unrecognised throwables fall
     * into ANY_EXCEPTION.
     */
    val errorType: ErrorType = when (throwable) {
        is InternetException -> ErrorType.INTERNET_EXCEPTION
        is ApiException -> ErrorType.API_EXCEPTION
        is AuthException -> ErrorType.AUTH_EXCEPTION
        else -> ErrorType.ANY_EXCEPTION
    }
}
