package com.zalderia.mapping

import com.zalderia.staff.api.responses.PasswordResponse
import com.zalderia.staff.network.NetworkPasswordResponse

/**
 * Extension function to map from the network response object
 * (`NetworkPasswordResponse`) to `PasswordResponse`.
 */
fun NetworkPasswordResponse.toPasswordResponse(): PasswordResponse {
    // Both fields are copied unchanged; no defaults are applied.
    return PasswordResponse(
        code = this.code,
        password = this.password
    )
}
