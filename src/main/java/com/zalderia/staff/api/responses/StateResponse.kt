/*
 * Wraps one optional state string and parcels it with writeString and readString, which carry null
 * through unchanged, so a missing state is still null after unparceling.
 */
package com.zalderia.staff.api.responses

import android.os.Parcel
import android.os.Parcelable

data class StateResponse (
	val state: String? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(state)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<StateResponse> {
		override fun createFromParcel(parcel: Parcel): StateResponse {
			return StateResponse(parcel)
		}

		override fun newArray(size: Int): Array<StateResponse?> {
			return arrayOfNulls(size)
		}
	}
}
