/*
 * Gson model holding a message string and an integer code, read from the JSON keys named in the
 * companion constants.
 */
package com.zalderia.staff.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Salt {

    @SerializedName(MESSAGE)
    @Expose
    val text:String? = ""

    @SerializedName(CODE)
    @Expose
    val code:Int? = 0


    companion object {
        const val MESSAGE = "message"
        const val CODE = "code"
    }

}
