/*
 * Describes a film with its genres and a sort ordering, and converts it to and from a Parcel so it
 * can move between Android components. The write and read sides must keep the same field order,
 * since the Parcel stores values by position.
 */
package com.zalderia.staff.domain

import android.os.Parcel
import android.os.Parcelable

data class KaroFilm(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val desktop: String = "",
    val genres: List<String> = listOf(),
    val ordering: Int = 0) : Parcelable {

    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        description = parcel.readString()!!,
        desktop = parcel.readString()!!,
        genres = parcel.createStringArrayList()!!,
        ordering = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(desktop)
        // This is matched by createStringArrayList in the constructor, so an empty genre list
        // comes back as an empty list rather than null.
        parcel.writeStringList(genres)
        parcel.writeInt(ordering)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KaroFilm> {
        override fun createFromParcel(parcel: Parcel): KaroFilm {
            return KaroFilm(parcel)
        }

        override fun newArray(size: Int): Array<KaroFilm?> {
            return arrayOfNulls(size)
        }
    }



}
