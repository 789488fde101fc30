/*
 * Parcelable gift card background in which only url lacks a default, so it must always be passed.
 */
package com.zalderia.staff.room.tables

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardBackgroundEntity(
    val id: Long = 0,
    val url: String
) : Parcelable
