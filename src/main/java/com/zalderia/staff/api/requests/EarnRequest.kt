/*
 * Holds six string fields read from a QR-style query string and passes them between Android
 * components as a `Parcelable`. `create` fills the fields from "key=value" pairs, and the `Parcel`
 * constructor and `writeToParcel` move all six strings in one fixed order.
 */
package com.zalderia.staff.api.requests

import android.os.Parcel
import android.os.Parcelable

data class EarnRequest(
    val fn: String,
    val fd: String,
    val fp: String,
    val n: String,
    val s: String,
    val t: String
) : Parcelable {
    /**
     * Reads fn, fd, fp, n, s, t in the order `writeToParcel` writes them, and `!!` throws on a
     * null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fn)
        parcel.writeString(fd)
        parcel.writeString(fp)
        parcel.writeString(n)
        parcel.writeString(s)
        parcel.writeString(t)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EarnRequest> {
        override fun createFromParcel(parcel: Parcel): EarnRequest {
            return EarnRequest(parcel)
        }

        override fun newArray(size: Int): Array<EarnRequest?> {
            return arrayOfNulls(size)
        }

        // Parses "key=value" pairs joined by '&'; returns null when any field is missing.
        fun create(qr: String): EarnRequest? {
            var fn = ""
            var fd = ""
            var fp = ""
            var n = ""
            var s = ""
            var t = ""
            // Keys not listed in the `when` are ignored, and a repeated key keeps its last value.
            qr.split("&").forEach {
                // Only the text between the first and second '=' is kept, so "fn=a=b" gives fn =
                // "a".
                val parts = it.split("=")

                // "i" also sets fd, so whichever of "fd" or "i" comes later wins;
                // "fn=1&i=2&fp=3&n=4&s=5&t=6" yields fd = "2".
                when (parts[0]) {
                    "fn" -> fn = parts[1]
                    "fd" -> fd = parts[1]
                    "i" -> fd = parts[1]
                    "fp" -> fp = parts[1]
                    "n" -> n = parts[1]
                    "s" -> s = parts[1]
                    "t" -> t = parts[1]
                }
            }

            // A key given with an empty value, as in "fn=", counts as missing too.
            return if (listOf(fn, fd, fp, n, s, t).any { it == "" }) {
                null
            } else {
                EarnRequest(fn, fd, fp, n, s, t)
            }
        }
    }
}
