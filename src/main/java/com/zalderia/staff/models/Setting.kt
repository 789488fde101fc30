/*
 * Gson model pairing a name with an rgb string, both mapped through the companion key constants.
 */
package com.zalderia.staff.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Setting(){
    @SerializedName(NAME)
    @Expose
    var name:String? = ""

    @SerializedName(RGB)
    @Expose
    var rgb:String? = ""

    companion object{
        const val NAME = "name"
        const val RGB = "rgb"
    }
}
