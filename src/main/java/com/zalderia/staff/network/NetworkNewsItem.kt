/*
 * Gson model of a news entry from the network. The retailNetworkId JSON key fills networkId, and
 * keys that are absent keep the constructor defaults.
 */
package com.zalderia.staff.network

import com.google.gson.annotations.SerializedName

data class NetworkNewsItem (
    @SerializedName("title") var title: String = "",
    @SerializedName("content") var content: String = "",
    @SerializedName("retailNetworkId") var networkId: Int? = null,
    @SerializedName("points") var points: MutableList<String>? = null,
    @SerializedName("images") var images: MutableList<String>? = null
)
