/*
 * Latitude and longitude pair made Parcelable so it can be passed between Android components.
 */
package com.zalderia.staff.models

import android.os.Parcel
import android.os.Parcelable

data class UserLocation(val lat:Double,val lng:Double):Parcelable{

    /**
     * Writes lat then lng; createFromParcel reads the two doubles in that same order, or the
     * coordinates would swap.
     */
    override fun writeToParcel(dest: Parcel, flags:Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserLocation> {
        override fun createFromParcel(parcel: Parcel): UserLocation {
            return UserLocation(parcel.readDouble()!!,parcel.readDouble()!!)
        }

        override fun newArray(size: Int): Array<UserLocation?> {
            return arrayOfNulls(size)
        }
    }
}
