/*
 * Carries one special offer between JSON and Android's Parcel format: Gson fills the fields by the
 * @SerializedName keys, and the hand-written Parcelable code flattens them into a Parcel and
 * rebuilds them from it. writeToParcel and createFromParcel must visit the fields in exactly the
 * same order, because a Parcel holds raw values with no field names. Each nullable number or
 * boolean is written as an int presence flag (1 or 0), followed by its value only when the flag is
 * 1. The nested SpecialOffersParams follows the same scheme and is written inline inside the outer
 * record.
 */
package com.zalderia.staff.api.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The order of the constructor parameters matters, because createFromParcel passes its values by
 * position.
 */
data class SpecialOffersItemResponse (
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("additionalConditions")
    var additionalConditions: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("listOfRetailPointIds")
    var listOfRetailPointIds: List<Long>,
    @SerializedName("endDate")
    var endDate: String? = null,
    @SerializedName("beginDate")
    var beginDate: String? = null,
    @SerializedName("logo")
    var logo: String? = null,
    @SerializedName("viewPriority")
    var viewPriority: Long? = null,
    @SerializedName("countOfUsages")
    var countOfUsages: Int? = null,
    @SerializedName("maxCountOfUsagesForPeriod")
    var maxCountOfUsagesForPeriod: Int? = null,
    @SerializedName("periodForUsage")
    var periodForUsage: Int? = null,
    @SerializedName("params")
    var params: SpecialOffersParams? = null,
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("availableToActivate")
    var availableToActivate: Boolean? = null
): Parcelable {

    /**
     * Holds the two values read from the JSON keys HAPPY_BIRTHDAY_DAYS_AFTER and
     * HAPPY_BIRTHDAY_DAYS_BEFORE; either key may be absent, which leaves that value null.
     */
    data class SpecialOffersParams (
        @SerializedName("HAPPY_BIRTHDAY_DAYS_AFTER")
        var daysAfter: Int? = null,
        @SerializedName("HAPPY_BIRTHDAY_DAYS_BEFORE")
        var daysBefore: Int? = null
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes daysAfter and then daysBefore, each as a flag with an optional value. For
         * example, daysAfter = 3 with daysBefore = null writes the ints 1, 3, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (daysAfter != null) {
                parcel.writeInt(1)
               daysAfter?.let { parcel.writeInt(it) }
            } else {
                parcel.writeInt(0)
            }
            if (daysBefore != null) {
                parcel.writeInt(1)
              daysBefore?.let { parcel.writeInt(it) }
            } else {
                parcel.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<SpecialOffersParams> {
            /**
             * Kotlin evaluates the arguments left to right, so the first flag/value pair becomes
             * daysAfter and the second becomes daysBefore, matching the write order.
             */
            override fun createFromParcel(parcel: Parcel): SpecialOffersParams {
                return SpecialOffersParams(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<SpecialOffersParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The layout is: the id flag and value, four strings, the retail point ids as a count followed
     * by the longs, three strings, four flagged numbers, the flagged params, and then two flagged
     * booleans.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            id?.let { parcel.writeLong(it) }
        } else {
            parcel.writeInt(0)
        }
        // Parcel.writeString accepts null, and readString then returns null, so the string fields
        // need no presence flag.
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(additionalConditions)
        parcel.writeString(type)
        // The count comes before the ids so the reader knows how many longs to take. For example,
        // [5, 9] is written as 2, 5, 9.
        parcel.writeInt(listOfRetailPointIds.size)
        listOfRetailPointIds.forEach { id ->
            parcel.writeLong(id)
        }
        parcel.writeString(endDate)
        parcel.writeString(beginDate)
        parcel.writeString(logo)
        if (viewPriority != null) {
            parcel.writeInt(1)
            viewPriority?.let { parcel.writeLong(it) }
        } else {
            parcel.writeInt(0)
        }
        if (countOfUsages != null) {
            parcel.writeInt(1)
            countOfUsages?.let { parcel.writeInt(it) }
        } else {
            parcel.writeInt(0)
        }
        if (maxCountOfUsagesForPeriod != null) {
            parcel.writeInt(1)
            maxCountOfUsagesForPeriod?.let { parcel.writeInt(it) }
        } else {
            parcel.writeInt(0)
        }
        if (periodForUsage != null) {
            parcel.writeInt(1)
            periodForUsage?.let { parcel.writeInt(it) }
        } else {
            parcel.writeInt(0)
        }
        if (params != null) {
            parcel.writeInt(1)
            // The params are written inline with no class name, so the reader must call
            // SpecialOffersParams.createFromParcel directly after seeing the flag 1.
            params?.let { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        if (active != null) {
            parcel.writeInt(1)
            // A boolean takes two ints: true is written as 1, 1, false as 1, 0, and null as a
            // single 0.
            active?.let { parcel.writeInt(if (it) 1 else 0) }
        } else {
            parcel.writeInt(0)
        }
        if (availableToActivate != null) {
            parcel.writeInt(1)
            availableToActivate?.let { parcel.writeInt(if (it) 1 else 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialOffersItemResponse> {
        override fun createFromParcel(parcel: Parcel): SpecialOffersItemResponse {
            // Each read below consumes the next values in the order that writeToParcel produced
            // them, so adding or moving a field means changing both methods in step.
            return SpecialOffersItemResponse(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { size ->
                    with(ArrayList<Long>(size)) {
                        // Reads exactly as many longs as the count that was written; a count of 0
                        // yields an empty list.
                        var amount = size
                        while (amount != 0) {
                            add(parcel.readLong())
                            amount--
                        }
                        this
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) SpecialOffersParams.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        /**
         * Needed by the Parcelable.Creator contract; the slots stay null until they are filled.
         */
        override fun newArray(size: Int): Array<SpecialOffersItemResponse?> {
            return arrayOfNulls(size)
        }
    }
}
