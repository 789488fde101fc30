/*
 * Plain Gson-mapped reply carrying a numeric code, a state string and a message, with no logic.
 */
package com.zalderia.staff.api.responses

import com.google.gson.annotations.SerializedName

data class ChangeBankCardResponse(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("message")
    val message: String? = null
)
