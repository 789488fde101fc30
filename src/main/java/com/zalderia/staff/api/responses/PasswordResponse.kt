/*
 * Carries a numeric code and an optional password, defaulting to 0 and null. It is Parcelable by
 * writing the int and then the string, the same order the parcel constructor reads them back.
 */
package com.zalderia.staff.api.responses

import android.os.Parcel
import android.os.Parcelable

data class PasswordResponse(
        val code: Int = 0,
        val password: String? = null
) : Parcelable {
    /**
     * No presence flag is needed for code because it is non-nullable.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString())

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordResponse> = object : Parcelable.Creator<PasswordResponse> {
            override fun createFromParcel(parcel: Parcel): PasswordResponse {
                return PasswordResponse(parcel)
            }

            override fun newArray(size: Int): Array<PasswordResponse?> {
                return arrayOfNulls(size)
            }
        }
        // Named code value; nothing in this class compares code against it.
        const val INCORRECT_ACTIVATION_CODE = 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }


}
