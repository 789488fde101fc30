/*
 * Holds an optional barcode bitmap and a one-time-code flag, and can be passed between Android
 * components as a Parcelable.
 */
package com.zalderia.staff.models

import android.graphics.Bitmap
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BarCodeModel(
        @SerializedName("bitmap") val bitmap: Bitmap? = null,
        @SerializedName("isOneTimeCodeState") val isOneTimeCodeState: Boolean = true
) : Parcelable
