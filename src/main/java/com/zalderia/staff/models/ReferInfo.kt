package com.zalderia.staff.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/*
    "referInfo": { //referrer info data (optional, nullable)
        "timeInterval": "Day", //time interval (optional, nullable)
        "purchasesNumber": 3, //quantity of purchases made over a given time interval
        "chargesNumber": 25, //charges number
        "referalsNumber": 2 //referals number
    }
*/

class ReferInfo() {

    /**
     * Property names differ from the JSON keys; the constants below fix the wire names.
     */
    @SerializedName(TIME_INTERVAL)
    @Expose
    var timeType: String? = ""

    @SerializedName(PURCHASES_NUMBER)
    @Expose
    var operationQuantity: Int? = 0

    /**
     * chargesNumber is held as a Float, so 25 in JSON reads as 25.0f.
     */
    @SerializedName(CHARGES_NUMBER)
    @Expose
    var value: Float? = 0f

    @SerializedName(REFERALS_NUMBER)
    @Expose
    var humanQuantity: Int? = 0

    /**
     * Accepts a whole count; setValue(25) stores 25.0f.
     */
    fun setValue(amount: Int) {
        this.value = amount.toFloat()
    }

    companion object {
        const val TIME_INTERVAL = "timeInterval"
        const val PURCHASES_NUMBER = "purchasesNumber"
        const val CHARGES_NUMBER = "chargesNumber"
        const val REFERALS_NUMBER = "referalsNumber"
    }
}
