/*
 * Describes one extra profile field read from JSON via Gson names, with Russian and English titles
 * and option lists. It is Parcelable so it can be passed in a Parcel. Every parameter has a
 * default, so the class also gets a no-argument constructor and keys missing from the JSON keep
 * those defaults.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProfileExtraField(
    @SerializedName("id")
    val id: Long = -1,
    @SerializedName("attribute")
    val attribute: String = "",
    @SerializedName("required")
    val required: Boolean = false,
    @SerializedName("mutable")
    val mutable: Boolean = false,
    @SerializedName("title_ru")
    val titleRu: String = "",
    @SerializedName("title_eng")
    val titleEng: String = "",
    @SerializedName("view_type")
    val viewType: String = "",
    @SerializedName("input_type")
    val inputType: String = "",
    @SerializedName("options_ru")
    val optionsRu: List<String> = emptyList(),
    @SerializedName("options_eng")
    val optionsEng: List<String> = emptyList(),
) : Parcelable {
    companion object {
        /**
         * Rebuilds an instance from a Parcel through the parcelize-generated creator, so callers
         * need no CREATOR field reference.
         */
        fun createFromParcel(parcel: android.os.Parcel) = kotlinx.parcelize.parcelableCreator<ProfileExtraField>().createFromParcel(parcel)
    }
}
