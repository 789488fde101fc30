package com.zalderia.staff.api.responses

import com.google.gson.annotations.SerializedName as c

/**
 * Defaults let it be built with no arguments: code 0, state and message null.
 */
data class ChangeBankCardResponse(
    @c("code")
    val code: Int = 0,
    @c("state")
    val state: String? = null,
    @c("message")
    val message: String? = null
)
