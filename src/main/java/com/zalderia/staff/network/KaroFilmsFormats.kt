/*
 * Holds a format id and its sessions, mapped from the "id" and "sessions" keys, and writes both to
 * a Parcel. The reading constructor must take fields in the order writeToParcel puts them down:
 * the id string, then the list flag, then the size, then each session.
 */
package com.zalderia.staff.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KaroFilmsFormats(
    @SerializedName("id")
    val id: String?,
    @SerializedName("sessions")
    val sessions: List<KaroFilmsSessions>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The size is read before any session, so List builds exactly that many items in turn.
            // An empty list comes back as flag 1 and size 0, not as null.
            List(parcel.readInt()) { KaroFilmsSessions.CREATOR.createFromParcel(parcel) }
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A leading 1 marks a present list, followed by its size and items; 0 marks null
        if (sessions != null) {
            parcel.writeInt(1)
            parcel.writeInt(sessions.size)
            for (session in sessions) {
                session.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KaroFilmsFormats> {
        override fun createFromParcel(parcel: Parcel): KaroFilmsFormats {
            return KaroFilmsFormats(parcel)
        }

        override fun newArray(size: Int): Array<KaroFilmsFormats?> {
            return arrayOfNulls(size)
        }
    }

}
