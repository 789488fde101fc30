package com.zalderia.sdk

/**
 * Sdk params source to parse them from json
 */
interface ParamsSource {

    /**
     * Parse Sdk params
     *
     * @param jsonConfig configuration as json
     */
    fun parse(jsonConfig: String): SdkParams
}
