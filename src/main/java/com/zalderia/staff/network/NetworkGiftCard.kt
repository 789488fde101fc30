/*
 * Gson maps a gift card record to this object. Apart from the nullable id, every field is a String
 * that defaults to empty, so balance and date are kept as text.
 */
package com.zalderia.staff.network

import com.google.gson.annotations.SerializedName

data class NetworkGiftCard (

    @SerializedName(value = "id")
    var id: Long? = null,
    @SerializedName(value = "phone")
    var phone: String = "",
    @SerializedName(value = "date")
    var date: String = "",
    @SerializedName(value = "imageUrl")
    var imageUrl: String = "",
    @SerializedName(value = "balance")
    var balance: String = "",
    @SerializedName(value = "cardNum")
    var cardNum: String = ""

) {
    /**
     * Lists all six properties in declaration order.
     */
    override fun toString(): String {
        return "NetworkGiftCard(id=$id, phone=$phone, date=$date, imageUrl=$imageUrl, balance=$balance, cardNum=$cardNum)"
    }
}
