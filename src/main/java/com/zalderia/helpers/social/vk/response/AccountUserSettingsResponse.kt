/*
 * Gson model whose SerializedName keys map snake_case JSON fields. Every field is nullable with a
 * null default, so a missing key leaves that field null.
 */
package com.zalderia.helpers.social.vk.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

data class AccountUserSettingsResponse(
    @SerializedName("first_name")
    @Keep
    val firstName: String? = null,

    @SerializedName("last_name")
    @Keep
    val lastName: String? = null,

    @SerializedName("bdate")
    @Keep
    val bdate: String? = null,

    @SerializedName("bdate_visibility")
    @Keep
    val bdateVisibility: Int? = null,

    @SerializedName("phone")
    @Keep
    val phone: String? = null
)
