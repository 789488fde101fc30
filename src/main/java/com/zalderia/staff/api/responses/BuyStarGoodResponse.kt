/*
 * Holds a reply that Gson fills from JSON through the @SerializedName keys, and lets it travel
 * between Android components as a Parcelable. The outer class writes email, then a presence flag
 * and the nested certificate, then a flagged status code, and finally message. The nested
 * certificate class writes its own fields in declared order, with a flag before nominal. A Parcel
 * carries no field names, so each constructor must read values in exactly the order its
 * writeToParcel wrote them.
 */
package com.zalderia.staff.api.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BuyStarGoodResponse(
    @SerializedName("email")
    val email: String?,
    @SerializedName("certificate")
    val certificate: CertificateResponse?,
    @SerializedName("statusCode")
    val statusCode: Int?,
    @SerializedName("message")
    val message: String?

) : Parcelable {
    /**
     * Certificate data nested inside the reply; its fields are parcelled inline in the same Parcel
     * as the outer object.
     */
    data class CertificateResponse(
        @SerializedName("_id")
        val _id: String?,
        @SerializedName("section")
        val section: String?,
        @SerializedName("platform")
        val platform: String?,
        @SerializedName("category")
        val category: List<String>?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("jpg_url")
        val jpgUrl: String?,
        @SerializedName("nominal")
        val nominal: Int?,
        @SerializedName("subscription")
        val subscription: String?,
        @SerializedName("partner")
        val partner: String?,
        @SerializedName("partner_url")
        val partnerUrl: String?,
        @SerializedName("activation_code")
        val activationCode: String?,
        @SerializedName("graph_code")
        val graphCode: String?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("how_to")
        val howTo: String?
    ) : Parcelable {
        /**
         * Reads fields in the same order writeToParcel writes them; nominal is preceded by an int
         * flag where 0 means null, so the second int is read only when the flag is non-zero.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(_id)
            parcel.writeString(section)
            parcel.writeString(platform)
            parcel.writeStringList(category)
            parcel.writeString(name)
            parcel.writeString(jpgUrl)
            // Example: nominal 500 writes 1 then 500, while null writes only 0, which the
            // constructor turns back into null without consuming another int.
            if (nominal != null) {
                parcel.writeInt(1)
                parcel.writeInt(nominal)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(subscription)
            parcel.writeString(partner)
            parcel.writeString(partnerUrl)
            parcel.writeString(activationCode)
            parcel.writeString(graphCode)
            parcel.writeString(currency)
            parcel.writeString(howTo)
        }

        /**
         * Returning 0 declares no special contents such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android's Parcel machinery uses this CREATOR to rebuild instances; newArray returns an
         * array of nulls for the caller to fill.
         */
        companion object CREATOR : Parcelable.Creator<CertificateResponse> {
            override fun createFromParcel(parcel: Parcel): CertificateResponse {
                return CertificateResponse(parcel)
            }

            override fun newArray(size: Int): Array<CertificateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The certificate flag must be read before anything else that follows email, and the
     * certificate's own fields are consumed next. Only after that does the status flag come, so
     * any change to either writeToParcel shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) CertificateResponse.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        // Flag 1 tells the reader a certificate follows inline; with 0 nothing else is written for
        // it and the reader yields null.
        if (certificate != null) {
            parcel.writeInt(1)
            certificate.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Same flag scheme as nominal: 1 then the value, or 0 alone for null.
        if (statusCode != null) {
            parcel.writeInt(1)
            parcel.writeInt(statusCode)
        } else {
            parcel.writeInt(0)
        }

        // Written last, so the constructor reads it last.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyStarGoodResponse> {
        override fun createFromParcel(parcel: Parcel): BuyStarGoodResponse {
            return BuyStarGoodResponse(parcel)
        }

        override fun newArray(size: Int): Array<BuyStarGoodResponse?> {
            return arrayOfNulls(size)
        }
    }
}
