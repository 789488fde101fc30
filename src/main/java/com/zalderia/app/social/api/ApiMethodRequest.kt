/*
 * Adapts a ResponseParser into a VK SDK request: the raw reply text is parsed as JSON, its
 * "response" member is taken out, and that element goes to the supplied parser.
 */
package com.zalderia.app.social.api

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.vk.api.sdk.requests.VKRequest

class ApiMethodRequest<T>(
    methodName: String,
    private val parser: ResponseParser<T>
) : VKRequest<T>(
    methodName,
    "5.131"
), ResponseParser<T> {

    override fun parse(response: String): T {
        val responseContent = JsonParser.parseString(response).asJsonObject.get("response")
        return parse(responseContent)
    }

    override fun parse(json: JsonElement): T {
        return parser.parse(json)
    }
}
