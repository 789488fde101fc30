/*
 * Username and password pair that can be passed through an Android Parcel.
 */
package com.zalderia.staff.api.tools

import android.os.Parcel
import android.os.Parcelable

data class UsernamePasswordCredentials(
        val userName: String,
        val password: String
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them; a null string throws
     * NullPointerException through !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }


    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(password)
    }

    companion object CREATOR : Parcelable.Creator<UsernamePasswordCredentials> {
        override fun createFromParcel(parcel: Parcel): UsernamePasswordCredentials {
            return UsernamePasswordCredentials(parcel)
        }

        /**
         * Parcel uses this to allocate typed arrays, whose slots start as null.
         */
        override fun newArray(size: Int): Array<UsernamePasswordCredentials?> {
            return arrayOfNulls(size)
        }
    }
}
