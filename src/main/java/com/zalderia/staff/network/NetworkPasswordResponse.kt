/*
 * Gson model of a password reply: a numeric code that defaults to 0, and a password that stays
 * null when it is absent.
 */
package com.zalderia.staff.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NetworkPasswordResponse(
    @Expose
    @SerializedName("code")
    val code: Int = 0,

    @Expose
    @SerializedName("password")
    val password: String? = null
)
