/*
 * Flattens a showcase listing (categories, a total count, goods and currencies) into an Android
 * Parcel and rebuilds it, with each GoodItem writing and reading its own fields. Both readers take
 * values in exactly the order the matching writeToParcel writes them, so any field change must be
 * made on both sides.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable

data class ShowcaseGoodsModel(
    val categories: List<String>,
    val totalElements: Int,
    val goods: List<GoodItem>,
    val currencies: List<String>
) : Parcelable {
    data class GoodItem(
        val id: Long,
        val name: String,
        val price: Int,
        val currency: Currency,
        val imageUrl: String,
        val category: String,
        val isLimitExceeded: Boolean,
        val purchaseInterval: Int
    ) : Parcelable {

        /**
         * This constructor mirrors writeToParcel field by field. A null string fails at !!, and
         * valueOf fails on a currency name that has no matching constant.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt(),
            Currency.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()!=0,
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(name)
            parcel.writeInt(price)
            parcel.writeString(currency.name)
            parcel.writeString(imageUrl)
            parcel.writeString(category)
            // Written as an int and read back as true for any non-zero value.
            parcel.writeInt(if (isLimitExceeded) 1 else 0)
            parcel.writeInt(purchaseInterval)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoodItem> {
                override fun createFromParcel(parcel: Parcel): GoodItem {
                    return GoodItem(parcel)
                }

                override fun newArray(size: Int): Array<GoodItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        ArrayList<GoodItem>().apply {
            // Reads the count that writeToParcel wrote, then runs that many times. A count of 3
            // runs i = 3, 2, 1, and a count of 0 (an empty list) adds nothing.
            for (i in parcel.readInt() downTo 1) {
                add(GoodItem(parcel))
            }
        },
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(categories)
        parcel.writeInt(totalElements)
        parcel.writeInt(goods.size)
        // Items are written inline with no class header, so the constructor reads each one by
        // calling GoodItem(parcel) directly rather than going through CREATOR.
        for (item in goods) item.writeToParcel(parcel, 0)
        parcel.writeStringList(currencies)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShowcaseGoodsModel> {
            override fun createFromParcel(parcel: Parcel): ShowcaseGoodsModel {
                return ShowcaseGoodsModel(parcel)
            }

            override fun newArray(size: Int): Array<ShowcaseGoodsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
