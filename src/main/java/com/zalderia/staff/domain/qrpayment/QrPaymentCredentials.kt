/*
 * Pairs a login with a password, serialized by Gson under those two field names.
 */
package com.zalderia.staff.domain.qrpayment

import com.google.gson.annotations.SerializedName

class QrPaymentCredentials(
    @SerializedName("login") val login: String,
    @SerializedName("password") val password: String,
)
