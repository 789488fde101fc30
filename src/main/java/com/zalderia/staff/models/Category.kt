/*
 * Pairs a category id with its title and also exposes the id as an Int.
 */
package com.zalderia.staff.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Category(val id: String, val title: String) : Parcelable {

    /**
     * Recomputed on each read, it is null when id is not a decimal integer, as with "abc".
     */
    val intId: Int? get () = id.toIntOrNull()

    companion object {
        const val ALL = "Все"
    }
}
