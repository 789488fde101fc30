/*
 * Parses a JSON configuration string into SdkParams with one Gson instance, created on the first
 * parse and reused afterwards.
 */
package com.zalderia.sdk

import com.zalderia.data_sdk.domain.configuration.BmsConfiguration
import com.google.gson.Gson

/**
 * Default Sdk params source to parse them from json
 */
internal class JsonParamsSource : ParamsSource {

    private val gsonLazy = lazy { Gson() }

    private fun gson(): Gson = gsonLazy.value

    override fun parse(jsonConfig: String): SdkParams {
        // Throws IllegalArgumentException when the parsed configuration has no params; a missing
        // address, login or password becomes an empty string.
        return with(requireNotNull(gson().fromJson(jsonConfig, BmsConfiguration::class.java).params)) {
            SdkParams(apiAddress.orEmpty(), serviceLogin.orEmpty(), servicePassword.orEmpty())
        }
    }
}
