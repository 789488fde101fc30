/*
 * Carries a user's social-network login data, parsed by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same field order,
 * since a parcel is read back by position and not by name.
 */
package com.zalderia.staff.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SocialInfo(
    @SerializedName("socialNetwork")
    val socialNetwork: SocialNetwork = SocialNetwork.VK,
    @SerializedName("userId")
    val userId: String? = "",
    @SerializedName("token")
    val token: String?= "",
    @SerializedName("phone") // (optional, nullable)
    val phone: String? = "",
    @SerializedName("name") // (optional, nullable)
    val name: String? = "",
    @SerializedName("surname") // (optional, nullable)
    val surname: String? = "",
    @SerializedName("email")
    val email: String? = "",
    @SerializedName("birthday") // (optional, nullable)
    val birthday: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written as its name so that valueOf can rebuild it; writeString accepts null
        // for the nullable fields that follow.
        parcel.writeString(socialNetwork.name)
        parcel.writeString(userId)
        parcel.writeString(token)
        parcel.writeString(phone)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(email)
        parcel.writeString(birthday)
    }

    companion object CREATOR : Parcelable.Creator<SocialInfo> {
        override fun createFromParcel(parcel: Parcel): SocialInfo {
            // Reads the fields in exactly the order writeToParcel wrote them; valueOf throws if
            // the stored name matches no SocialNetwork constant.
            return SocialInfo(
                SocialNetwork.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Used for Parcelable arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<SocialInfo?> {
            return arrayOfNulls(size)
        }
    }
}
