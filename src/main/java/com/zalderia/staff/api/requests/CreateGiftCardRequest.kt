/*
 * Holds a bonus amount, a phone number and an optional image part for creating a gift card.
 */
package com.zalderia.staff.api.requests

import okhttp3.MultipartBody
import retrofit2.http.Part

data class CreateGiftCardRequest(
    val bonusAmount: Int,
    val phoneNumber: String,
    @Part val image: MultipartBody.Part? = null
)
