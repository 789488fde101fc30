/*
 * Gson maps the JSON "params" object of a configuration into ConfigParams.
 */
package com.zalderia.data_sdk.domain.configuration

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

data class BmsConfiguration(
    @Keep @SerializedName("params") var params: ConfigParams? = null
)
