/*
 * A Room entity for the users_table rows that also implements Parcelable by hand, so a User can be
 * passed inside a Parcel. writeToParcel and createFromParcel must handle the fields in exactly the
 * same order. The nullable id is preceded by a 1/0 flag. The Boolean travels as an Int.
 */
package com.zalderia.staff.room.tables

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users_table")
data class User(
    @PrimaryKey(autoGenerate = true)
    var internalId: Long? = null,

    @ColumnInfo(name = "first_name")
    var firstName: String = "",

    @ColumnInfo(name = "sur_name")
    var surName: String = "",

    @ColumnInfo(name = "phone_number")
    var phoneNumber: String = "",

    @ColumnInfo(name = "birthday")
    var birthday: String = "",

    @ColumnInfo(name = "email")
    var email: String = "",

    @ColumnInfo(name = "has_plastic_card")
    var hasPlasticCard: Boolean = false,

    @ColumnInfo(name = "plastic_card_number")
    var plasticCardNumber: String = "",

    @ColumnInfo(name = "rrn_code")
    var rrn: String = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(internalId != null){
            parcel.writeInt(1)
            parcel.writeLong(internalId!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(firstName)
        parcel.writeString(surName)
        parcel.writeString(phoneNumber)
        parcel.writeString(birthday)
        parcel.writeString(email)
        // The Boolean is written as 1 or 0 and read back as "not equal to 0".
        parcel.writeInt(if (hasPlasticCard)1 else 0)
        parcel.writeString(plasticCardNumber)
        parcel.writeString(rrn)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // The arguments are read in writeToParcel's order. The !! on each readString relies on
            // writeToParcel having written only non-null strings.
            return User(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
