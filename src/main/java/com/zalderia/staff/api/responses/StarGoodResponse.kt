/*
 * Holds a goods item and its certificates as Gson reads them from JSON keys, and lets both be
 * passed between Android components as Parcelables. Each class writes its fields in a fixed order,
 * and its Parcel constructor reads them back in that same order. A nullable Int, Long or Boolean
 * is written as a presence flag (1 or 0), followed by the value only when the flag is 1. This
 * keeps null apart from zero or false. The certificate list is written as a flag, then a count,
 * then each certificate's own parcel data, which StarGoodResponse reads back through
 * CertificateResponse.CREATOR.
 */
package com.zalderia.staff.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so the model accepts JSON that leaves any key out.
 */
data class StarGoodResponse(
    @SerializedName("_id")
    val _id: String?,
    @SerializedName("id")
    val id: Long?,
    @SerializedName("insDate")
    val insDate: String?,
    @SerializedName("sort")
    val sort: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("jpg_url")
    val jpgUrl: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("category")
    val category: List<String>?,
    @SerializedName("subcategory")
    val subcategory: String?,
    @SerializedName("partner")
    val partner: String?,
    @SerializedName("partner_url")
    val partnerUrl: String?,
    @SerializedName("certificates")
    val certificates: List<CertificateResponse>?,
    @SerializedName("section")
    val section: String?,
    @SerializedName("purchase_interval")
    val purchaseInterval: String?,
    @SerializedName("limitIsExceeded")
    val limitIsExceeded: Boolean?,
    @SerializedName("nextDateAvailable")
    val nextDateAvailable: String?,
    @SerializedName("statusCode")
    val statusCode: Int?,
    @SerializedName("message")
    val message: String?,
) : Parcelable {
    /**
     * Must read in exactly the order writeToParcel writes, or later fields shift. Example: id = 42
     * writes 1 then 42, so the flag 1 leads to readLong() returning 42. A null id writes only 0,
     * so no long is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readLong() else null },
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // A flag of 0 gives a null list. An empty list was written as 1 then 0, so it comes
            // back as an empty ArrayList, not null.
            if (it != 0)
                parcel.readInt().let { size ->
                    ArrayList<CertificateResponse>(size).apply {
                        // Each createFromParcel call consumes exactly one certificate's fields,
                        // leaving the parcel positioned at section afterwards.
                        repeat(size) {
                            add(CertificateResponse.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            else null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString(),
    )


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order or encoding here must be mirrored in the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(_id)
            // Writes 1 and the value when id is set, and 0 alone when it is null. The constructor
            // reads that flag first.
            id?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeString(insDate)
            sort?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(name)
            writeString(jpgUrl)
            writeString(status)
            // A null list is written in a form that createStringArrayList turns back into null.
            writeStringList(category)
            writeString(subcategory)
            writeString(partner)
            writeString(partnerUrl)
            // Writes a flag, then the size, then each item, matching the nested read loop in the
            // constructor.
            certificates?.let { certificates ->
                writeInt(1)
                writeInt(certificates.size)
                certificates.forEach {
                    // Each certificate appends its fields directly to this same parcel, not as a
                    // nested Parcelable.
                    it.writeToParcel(this, 0)
                }
            } ?: writeInt(0)
            writeString(section)
            writeString(purchaseInterval)
            // The encoding is true as 1,1, false as 1,0 and null as 0.
            limitIsExceeded?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeString(nextDateAvailable)
            statusCode?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(message)
        }
    }

    /**
     * Android finds a Parcelable's creator through a static CREATOR field, and naming the
     * companion CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<StarGoodResponse> {
        override fun createFromParcel(parcel: Parcel): StarGoodResponse {
            return StarGoodResponse(parcel)
        }

        /**
         * Returns an array of nulls that the caller fills in.
         */
        override fun newArray(size: Int): Array<StarGoodResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parceled with the same flag-then-value scheme as its outer class. Its field order is shared
     * between writeToParcel and the constructor below.
     */
    data class CertificateResponse(
        @SerializedName("_id")
        val _id: String?,
        @SerializedName("nominal")
        val nominal: Int?,
        @SerializedName("subscription")
        val subscription: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("description_mail")
        val descriptionMail: String?,
        @SerializedName("how_to")
        val howTo: String?,
        @SerializedName("how_to_mail")
        val howToMail: String?,
        @SerializedName("bonus")
        val bonus: String?,
        @SerializedName("bonus_description")
        val bonusDescription: String?,
        @SerializedName("to_date")
        val toDate: String?,
        @SerializedName("activation_date")
        val activationDate: String?,
        @SerializedName("duration")
        val duration: String?,
        @SerializedName("product_code")
        val productCode: String?,
        @SerializedName("terminal_code")
        val terminalCode: Int?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("isAvailable")
        val isAvailable: Boolean?,
    ) : Parcelable {
        /**
         * Reads the fields in order: _id, nominal, then eleven strings, then terminalCode,
         * currency and isAvailable. This mirrors writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        )


        override fun describeContents(): Int {
            return 0
        }

        /**
         * Also called directly by StarGoodResponse.writeToParcel for each list item, so its output
         * must stay readable by the constructor above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(_id)
                nominal?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                writeString(subscription)
                writeString(description)
                writeString(descriptionMail)
                writeString(howTo)
                writeString(howToMail)
                writeString(bonus)
                writeString(bonusDescription)
                writeString(toDate)
                writeString(activationDate)
                writeString(duration)
                writeString(productCode)
                terminalCode?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                writeString(currency)
                // Like limitIsExceeded, a present Boolean takes two ints and a null one takes a
                // single 0.
                isAvailable?.let {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                } ?: writeInt(0)
            }
        }

        /**
         * Used by the outer class's constructor to rebuild each certificate in the list.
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
}
