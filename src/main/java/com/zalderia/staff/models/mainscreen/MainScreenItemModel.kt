/*
 * Pairs a title with a list of Parcelable items, filled by Gson and sent as a Parcelable.
 */
package com.zalderia.staff.models.mainscreen

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The JSON key dataList maps to property data, which defaults to an empty list.
 */
@Parcelize
data class MainScreenItemModel(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("dataList")
    val data: List<Parcelable> = emptyList()
) : Parcelable
