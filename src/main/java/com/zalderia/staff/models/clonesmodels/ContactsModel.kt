package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c

data class ContactsModel(
    @c("phone")
    val phone: String = "",
    @c("mail")
    val mail: String = "",
    @c("address")
    val address: String = "",
    @c("webSite")
    val website: String = "",
    @c("vkURL")
    val vkUrl: String = "",
    @c("instagramURL")
    val instagramUrl: String = "",
    @c("facebookURL")
    val facebookUrl: String = "",
    @c("whatsappURL")
    val whatsappUrl: String = "",
    @c("telegramURL")
    val telegramUrl: String = ""
): Parcelable {
    /**
     * Reads the nine strings in exactly the order writeToParcel writes them. Every property is a
     * non-null String, so no null is ever written and the !! checks hold.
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

    /**
     * Keep this write order in step with the Parcel constructor. Swapping two lines would silently
     * swap the values on read.
     */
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
