/*
 * Carries a list of purchased star-goods items through an Android Parcel. The outer model writes
 * the item count and then each item's fields, and its CREATOR reads the count back and rebuilds
 * that many items in the same order. Each item stores its fields by position, with the currency
 * stored as its enum constant name, so the write and read sequences in StarGoodItem must stay in
 * identical order.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable

data class BoughtStarGoodsModel(
    val starGoods: List<StarGoodItem>
) : Parcelable {

    // ✅ Обязательный метод Parcelable
    override fun describeContents(): Int = 0

    // ✅ Сериализация
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many item blocks follow; an empty
        // list writes only a 0.
        parcel.writeInt(starGoods.size)
        starGoods.forEach { item ->
            item.writeToParcel(parcel, 0)
        }
    }

    // ✅ CREATOR
    companion object CREATOR : Parcelable.Creator<BoughtStarGoodsModel> {

        override fun createFromParcel(parcel: Parcel): BoughtStarGoodsModel {
            val size = parcel.readInt()
            val list = ArrayList<StarGoodItem>(size)
            repeat(size) {
                // Each call consumes exactly the fields one item's writeToParcel produced from the
                // shared parcel position, so a size of 3 reads three consecutive item blocks.
                list.add(StarGoodItem.createFromParcel(parcel))
            }
            return BoughtStarGoodsModel(list)
        }

        override fun newArray(size: Int): Array<BoughtStarGoodsModel?> {
            return arrayOfNulls(size)
        }
    }

    /*
     * Вложенный класс — тоже полноценный Parcelable
     */
    data class StarGoodItem(
        val id: String,
        val name: String,
        val imageUrl: String,
        val price: Int,
        val currency: Currency,
        val activationCode: String,
        val howToGet: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(imageUrl)
            parcel.writeInt(price)
            // Only the constant name is stored, and reading it back with valueOf needs that same
            // constant to exist in Currency.
            parcel.writeString(currency.name)
            parcel.writeString(activationCode)
            parcel.writeString(howToGet)
        }

        companion object CREATOR : Parcelable.Creator<StarGoodItem> {
            override fun createFromParcel(parcel: Parcel): StarGoodItem {
                return StarGoodItem(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    imageUrl = parcel.readString()!!,
                    price = parcel.readInt(),
                    currency = Currency.valueOf(parcel.readString()!!),
                    activationCode = parcel.readString()!!,
                    howToGet = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<StarGoodItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
