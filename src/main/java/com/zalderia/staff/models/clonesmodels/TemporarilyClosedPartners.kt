/*
 * Holds two title strings and two text strings, filled by Gson from JSON keys and passed between
 * Android components as a Parcelable.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and any key missing from
 * the JSON stays an empty string.
 */
@Parcelize
data class TemporarilyClosedPartners(
    @SerializedName("titleRu")
    val titleRu: String = "",
    @SerializedName("titleEng")
    val titleEng: String = "",
    @SerializedName("textRu")
    val textRu: String = "",
    @SerializedName("textEng")
    val textEng: String = ""
) : Parcelable
