/*
 * Each default callback here ends in anyNetworkError, which does nothing, so an implementer can
 * override one catch-all or a single case; apiException passes through requestFailedError first.
 */
package com.zalderia.staff.models

import com.zalderia.staff.api.tools.InternalException

interface RequestErrorHandler {

    suspend fun anyNetworkError() {
    }

    suspend fun timeoutException() {
        anyNetworkError()
    }

    suspend fun networkUnavailableError() {
        anyNetworkError()
    }

    suspend fun apiException(exception: InternalException) {
        requestFailedError()
    }

    suspend fun requestFailedError() {
        anyNetworkError()
    }

    suspend fun requestWithError() {
        anyNetworkError()
    }
}
