/*
 * Wraps the "data" object that Gson parses so it can be passed in an Android Parcel. Writing puts
 * down a presence flag and then the nested KaroItems. The Parcel constructor reads that flag and
 * hands off to KaroItems.CREATOR, so both sides must keep this order.
 */
package com.zalderia.staff.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KaroData(
    @SerializedName("data")
    val data: KaroItems?
) : Parcelable {
    /**
     * Any nonzero flag means a KaroItems follows; 0 gives null and reads nothing more.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) KaroItems.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present value, 0 a null one
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returning 0 states that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KaroData> {
        override fun createFromParcel(parcel: Parcel): KaroData {
            return KaroData(parcel)
        }

        override fun newArray(size: Int): Array<KaroData?> {
            return arrayOfNulls(size)
        }
    }

}
