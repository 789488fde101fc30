/*
 * Parses a bank card binding reply: an optional form URL with code, state and message, which fall
 * back to 0 or null when absent.
 */
package com.zalderia.staff.api.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BankCardBindingResponse(
    @SerializedName("formUrl") @Expose val formUrl: String? = null,
    @SerializedName("code") @Expose val code: Int = 0,
    @SerializedName("state") @Expose val state: String? = null,
    @SerializedName("message") @Expose val message: String? = null
)
