/*
 * Parcelable analytics payload with a film's id and name, both nullable strings written and read
 * in the same order. fromKaroFilm copies these two fields from a KaroFilm, and from performs the
 * same conversion under a shorter name.
 */
package com.zalderia.analytics.models

import android.os.Parcel
import android.os.Parcelable
import com.zalderia.staff.domain.KaroFilm

data class KaroFilmsItemParams(
        val id: String?,
        val name: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KaroFilmsItemParams> = object : Parcelable.Creator<KaroFilmsItemParams> {
            override fun createFromParcel(source: Parcel): KaroFilmsItemParams = KaroFilmsItemParams(
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<KaroFilmsItemParams?> = arrayOfNulls(size)
        }

        fun fromKaroFilm(item: KaroFilm) =
                KaroFilmsItemParams(
                        item.id,
                        item.name
                )

        fun from(item: KaroFilm) = fromKaroFilm(item)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // id is written before name to match the read order in createFromParcel.
            writeString(id)
            writeString(name)
        }
    }
}
