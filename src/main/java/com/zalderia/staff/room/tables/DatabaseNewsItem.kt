/*
 * News item that implements Parcelable, so it can be put into an Android Bundle or Intent.
 */
package com.zalderia.staff.room.tables

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DatabaseNewsItem(
    var internalId: Long? = null,
    var title: String = "",
    var content: String = "",
    @SerializedName("retailNetworkId")
    var networkId: Int? = null,
    var points: List<String>? = null,
    var images: List<String>? = null
) : Parcelable
