/*
 * Gson maps a card record from the network to this object. The record holds an optional result
 * code and message, plus the holder's identity, contact details, balance, amount and timing
 * fields. Every property is nullable and mutable. Every constructor parameter has a default, so
 * Kotlin gives the class a no-argument constructor. Keys missing from the JSON therefore keep
 * these defaults: lastName and email become empty strings and the rest become null.
 */
package com.zalderia.staff.network

import com.google.gson.annotations.SerializedName

data class NetworkCard(
    @SerializedName(value = "code")
    var code: String? = null,
    @SerializedName(value = "message")
    var message: String? = null,
    @SerializedName(value = "cardNum")
    var cardNum: String? = null,
    @SerializedName(value = "phone")
    var phone: String? = null,
    @SerializedName(value = "id")
    var id: Long? = null,
    @SerializedName(value = "firstName")
    var firstName: String? = null,
    @SerializedName(value = "lastName")
    var lastName: String? = "",
    @SerializedName(value = "email")
    var email: String? = "",
    @SerializedName(value = "balance")
    var balance: Double? = null,
    @SerializedName(value = "amount")
    var amount: Double? = null,
    @SerializedName(value = "updateTime")
    var updateTime: Long? = null,
    @SerializedName(value = "middleName")
    var middleName: String? = null,
    @SerializedName(value = "birthDate")
    var birthDate: String? = null,
    @SerializedName(value = "cardMask")
    var cardMask: String? = null
) {
    /**
     * Prints all fourteen properties in declaration order, in the same format a data class would
     * generate on its own.
     */
    override fun toString(): String {
        return "NetworkCard(code=$code, message=$message, cardNum=$cardNum, phone=$phone, id=$id, firstName=$firstName, lastName=$lastName, email=$email, balance=$balance, amount=$amount, updateTime=$updateTime, middleName=$middleName, birthDate=$birthDate, cardMask=$cardMask)"
    }
}
