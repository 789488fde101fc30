/*
 * Names one ordered good by id and quantity. It has no SerializedName, so Gson uses the property
 * names id and count as the JSON keys.
 */
package com.zalderia.staff.api.requests.delivery

import android.os.Parcel
import android.os.Parcelable

data class DeliveryShortenedGoodRequest(
    val id: String = "",
    val count: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryShortenedGoodRequest> {
        override fun createFromParcel(parcel: Parcel): DeliveryShortenedGoodRequest {
            // The id is read first and the count second, matching writeToParcel. A null id in the
            // parcel throws at the !!.
            return DeliveryShortenedGoodRequest(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<DeliveryShortenedGoodRequest?> {
            return arrayOfNulls(size)
        }
    }
}
