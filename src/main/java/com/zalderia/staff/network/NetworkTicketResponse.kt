/*
 * Holds a ticket result deserialized by Gson: status, entry and exit times, sums, spent bonus,
 * surcharge, grouped tariff lines, and an error code with messages. All three classes implement
 * Parcelable so the whole tree can be flattened into an Android Parcel. Each writeToParcel writes
 * its fields in a fixed sequence, and the matching createFromParcel must read them back in exactly
 * that sequence. Nested Tariffs and TariffItem objects are written inline by their own
 * writeToParcel and rebuilt by their CREATOR. Any change to field order or to flag handling has to
 * be made on both the write side and the read side.
 */
package com.zalderia.staff.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and the parcel format keeps those nulls when the object is written
 * and read back.
 */
data class NetworkTicketResponse(
    @SerializedName(value = "status") val status: Int?,
    @SerializedName(value = "entryTime")  val entryTime: String?,
    @SerializedName(value = "exitTime")  val exitTime: String?,
    @SerializedName(value = "sum")  val sum: Double?,
    @SerializedName(value = "sumStars")  val sumStars: Double?,
    @SerializedName(value = "spentBonus")  val spentBonus: Double?,
    @SerializedName(value = "surcharge")  val surcharge: Double?,
    @SerializedName(value = "tariffs") val tariffs: List<Tariffs?>?,
    @SerializedName(value = "code") val code: Int?,
    @SerializedName(value = "message") val message: String?,
    @SerializedName(value = "detailedMessage") val detailedMessage: String?
) : Parcelable {
    /**
     * A named group of tariff lines, using the same nullable-list encoding as the outer tariffs
     * list.
     */
    data class Tariffs(
        @SerializedName(value = "tariffName") val tariffName: String?,
        @SerializedName(value = "items") val items: List<TariffItem?>?
    ) : Parcelable {
        /**
         * Zero means the flattened data contains no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Tariffs(name=$tariffName, items=$items)"
        }

        /**
         * Layout is the name string, then a 0/1 flag for the list, then the size, then a flag per
         * element before its fields. For example, items [A, null] writes name, 1, 2, 1, A's
         * fields, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tariffName)
            if (items != null) {
                parcel.writeInt(1)
                parcel.writeInt(items.size)
                var itemsIterator = items.iterator()
                while (itemsIterator.hasNext()) {
                    var itemsNext = itemsIterator.next()
                    if (itemsNext != null) {
                        parcel.writeInt(1)
                        itemsNext.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Android looks up a static CREATOR field on the class, and a companion object named
         * CREATOR supplies it.
         */
        companion object CREATOR : Parcelable.Creator<Tariffs> {
            override fun createFromParcel(parcel: Parcel): Tariffs {
                val tariffName = parcel.readString()
                // MutableList(size) runs the lambda once per index in order, so elements are
                // consumed from the parcel in the same sequence they were written.
                val items = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    MutableList(size) {
                        if (parcel.readInt() != 0) {
                            TariffItem.createFromParcel(
                                parcel
                            )
                        } else null
                    }
                } else null
                // A null list comes back as null, while an empty list (flag 1, size 0) comes back
                // as an empty list.
                return Tariffs(tariffName, items)
            }

            override fun newArray(size: Int): Array<Tariffs?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One priced line inside a tariff group: a count, a time and two prices.
     */
    data class TariffItem(
        @SerializedName(value = "name")
        val name: String?,
        @SerializedName(value = "count")
        val count: Int?,
        @SerializedName(value = "itemTime")
        val itemTime: Double?,
        @SerializedName(value = "itemPrice")
        val itemPrice: Double?,
        @SerializedName(value = "itemPriceStars")
        val itemPriceStars: Double?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Prints name under the label itemName.
         */
        override fun toString(): String {
            return "TariffItem(itemName=$name, count=$count, itemTime=$itemTime, itemPrice=$itemPrice, itemPriceStars=$itemPriceStars)"
        }

        /**
         * Order is name, count, itemTime, itemPrice, itemPriceStars. Each number is preceded by
         * its presence flag, so count 3 writes 1 then 3, and a null count writes only 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            if (count != null) {
                parcel.writeInt(1)
                parcel.writeInt(count)
            } else {
                parcel.writeInt(0)
            }
            if (itemTime != null) {
                parcel.writeInt(1)
                parcel.writeDouble(itemTime)
            } else {
                parcel.writeInt(0)
            }
            if (itemPrice != null) {
                parcel.writeInt(1)
                parcel.writeDouble(itemPrice)
            } else {
                parcel.writeInt(0)
            }
            if (itemPriceStars != null) {
                parcel.writeInt(1)
                parcel.writeDouble(itemPriceStars)
            } else {
                parcel.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<TariffItem> {
            /**
             * Each flag is read first, and the value is read only when the flag is nonzero, so a
             * null field consumes exactly one int.
             */
            override fun createFromParcel(parcel: Parcel): TariffItem {
                val name = parcel.readString()
                val count = if (parcel.readInt() != 0) parcel.readInt() else null
                val itemTime = if (parcel.readInt() != 0) parcel.readDouble() else null
                val itemPrice = if (parcel.readInt() != 0) parcel.readDouble() else null
                val itemPriceStars = if (parcel.readInt() != 0) parcel.readDouble() else null
                return TariffItem(name, count, itemTime, itemPrice, itemPriceStars)
            }

            override fun newArray(size: Int): Array<TariffItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Labels entryTime as entryDate and exitTime as exitDate, so logs show those labels.
     */
    override fun toString(): String {
        return "NetworkTicketResponse(status=$status, entryDate=$entryTime, exitDate=$exitTime, sum=$sum, sumStars=$sumStars, spentBonus=$spentBonus, surcharge=$surcharge, tariffs=$tariffs, code=$code, message=$message, detailedMessage=$detailedMessage)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)

        }
        // writeString encodes null itself, so the string fields need no presence flag.
        parcel.writeString(entryTime)
        parcel.writeString(exitTime)

        if (sum != null) {
            parcel.writeInt(1)
            parcel.writeDouble(sum)
        } else {
            parcel.writeInt(0)

        }

        if (sumStars != null) {
            parcel.writeInt(1)
            parcel.writeDouble(sumStars)
        } else {
            parcel.writeInt(0)
        }

        if (spentBonus != null) {
            parcel.writeInt(1)
            parcel.writeDouble(spentBonus)
        } else {
            parcel.writeInt(0)
        }

        if (surcharge != null) {
            parcel.writeInt(1)
            parcel.writeDouble(surcharge)
        } else {
            parcel.writeInt(0)
        }
        // Uses the same list encoding as Tariffs.items: flag, size, then a flag and inline fields
        // for each element.
        if (tariffs != null) {
            parcel.writeInt(1)
            parcel.writeInt(tariffs.size)
            val tariffsIterator = tariffs.iterator()
            while (tariffsIterator.hasNext()) {
                var itemsNext = tariffsIterator.next()
                if (itemsNext != null) {
                    parcel.writeInt(1)
                    // The nested group writes its whole layout right here, between this element's
                    // flag and the next one.
                    itemsNext.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (code != null) {
            parcel.writeInt(1)
            parcel.writeInt(code)
        } else {
            parcel.writeInt(0)
        }
        // The two message strings come last, so createFromParcel must read them last.
        parcel.writeString(message)
        parcel.writeString(detailedMessage)
    }

    companion object CREATOR : Parcelable.Creator<NetworkTicketResponse> {
        override fun createFromParcel(parcel: Parcel): NetworkTicketResponse {
            // Reads must follow the write order exactly: status, entryTime, exitTime, sum,
            // sumStars, spentBonus, surcharge, tariffs, code, message, detailedMessage. One
            // skipped or extra read shifts every later value.
            val status = if (parcel.readInt() != 0) parcel.readInt() else null
            // The entryDate and exitDate locals are passed by position into entryTime and
            // exitTime.
            val entryDate = parcel.readString()
            val exitDate = parcel.readString()
            val sum = if (parcel.readInt() != 0) parcel.readDouble() else null
            val sumStars = if (parcel.readInt() != 0) parcel.readDouble() else null
            val spentBonus = if (parcel.readInt() != 0) parcel.readDouble() else null
            val surcharge = if (parcel.readInt() != 0) parcel.readDouble() else null
            // A flag of zero means the list was null. Otherwise each element flag decides between
            // a rebuilt Tariffs and null.
            var tariffs = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                MutableList(size) {
                    if (parcel.readInt() != 0) {
                        Tariffs.createFromParcel(
                            parcel
                        )
                    } else null
                }
            } else null
            val code = if (parcel.readInt() != 0) parcel.readInt() else null
            val message = parcel.readString()
            val detailedMessage = parcel.readString()
            // Arguments are positional and follow the constructor's parameter order.
            return NetworkTicketResponse(
                status,
                entryDate,
                exitDate,
                sum,
                sumStars,
                spentBonus,
                surcharge,
                tariffs,
                code,
                message,
                detailedMessage
            )
        }

        /**
         * Required by Parcelable.Creator. It returns an array of the requested size filled with
         * nulls.
         */
        override fun newArray(size: Int): Array<NetworkTicketResponse?> {
            return arrayOfNulls(size)
        }
    }

}
