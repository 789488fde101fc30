/*
 * Holds a title, description, optional image URL and day count, filled by Gson and sent as a
 * Parcelable.
 */
package com.zalderia.staff.models.mainscreen

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only imageUrl can be null and defaults to null; the strings default to empty and daysRemain to
 * 0.
 */
@Parcelize
data class MainScreenDataModel(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("daysRemain")
    val daysRemain: Int = 0
) : Parcelable
