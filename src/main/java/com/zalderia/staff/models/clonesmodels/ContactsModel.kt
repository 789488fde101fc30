/*
 * Holds a contact card of nine strings (phone, mail, address, website and several messenger and
 * social links) that Gson maps from JSON by the SerializedName keys and that Android can pass
 * between components as a Parcelable. The secondary constructor and writeToParcel must stay in
 * lockstep: both handle the nine fields in declaration order, so adding or reordering a field
 * means changing both.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContactsModel(
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("mail")
    val mail: String = "",
    @SerializedName("address")
    val address: String = "",
    @SerializedName("webSite")
    val website: String = "",
    @SerializedName("vkURL")
    val vkUrl: String = "",
    @SerializedName("instagramURL")
    val instagramUrl: String = "",
    @SerializedName("facebookURL")
    val facebookUrl: String = "",
    @SerializedName("whatsappURL")
    val whatsappUrl: String = "",
    @SerializedName("telegramURL")
    val telegramUrl: String = ""
): Parcelable {
    /**
     * Reads back what writeToParcel wrote, field by field in the same order; the non-null
     * assertions hold because each field is a non-null String, so no null is written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(mail)
        parcel.writeString(address)
        parcel.writeString(website)
        parcel.writeString(vkUrl)
        parcel.writeString(instagramUrl)
        parcel.writeString(facebookUrl)
        parcel.writeString(whatsappUrl)
        parcel.writeString(telegramUrl)
    }

    override fun describeContents()= 0

    companion object CREATOR : Parcelable.Creator<ContactsModel> {
        override fun createFromParcel(parcel: Parcel) = ContactsModel(parcel)

        override fun newArray(size: Int): Array<ContactsModel?> = arrayOfNulls(size)
    }
}
