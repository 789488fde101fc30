/*
 * Holds a title and text that Gson reads from JSON and that can be passed between Android
 * components as a Parcelable.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OkhtaOnboardingPageModel(
    @SerializedName("title")
    val title: String = "",

    @SerializedName("text")
    val text: String = ""
) : Parcelable {

    /**
     * Writes title then text, and Creator reads them back by position, so reordering either side
     * swaps the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OkhtaOnboardingPageModel> {
        override fun createFromParcel(parcel: Parcel): OkhtaOnboardingPageModel {
            return OkhtaOnboardingPageModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OkhtaOnboardingPageModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OkhtaOnboardingPageModel> = Creator()
    }
}
