/*
 * Wraps the list of special offers returned under the JSON key bonusRuleSpecialUnits, and moves
 * that list through a Parcel as a count followed by each offer's own flat layout. Each offer is
 * written and read through SpecialOffersItemResponse's methods, with no class name in between, so
 * both sides must handle the items in step.
 */
package com.zalderia.staff.api.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SpecialOffersResponse (
    @SerializedName("bonusRuleSpecialUnits")
    var bonusRuleSpecialUnits: List<SpecialOffersItemResponse>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // For example, two offers are written as 2, then the full field sequence of the first
        // offer, then that of the second.
        parcel.writeInt(bonusRuleSpecialUnits.size)
        bonusRuleSpecialUnits.forEach { offer ->
            offer.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialOffersResponse> {
        override fun createFromParcel(parcel: Parcel): SpecialOffersResponse {
            return SpecialOffersResponse(
                parcel.readInt().let { size ->
                    with(ArrayList<SpecialOffersItemResponse>(size)) {
                        // Reads back the same number of offers, one after another, by calling the
                        // item creator directly. This works because each item's own reader
                        // consumes exactly the values its writer produced.
                        var amount = size
                        while (amount != 0) {
                            add(SpecialOffersItemResponse.createFromParcel(parcel))
                            amount--
                        }
                        this
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SpecialOffersResponse?> {
            return arrayOfNulls(size)
        }
    }
}
