/*
 * Names one extra-field key, sent as "key" and defaulting to empty.
 */
package com.zalderia.staff.api.requests

import com.google.gson.annotations.SerializedName

data class DeleteExtraFieldDataRequest(
    @SerializedName("key")
    val key: String = "",
)
