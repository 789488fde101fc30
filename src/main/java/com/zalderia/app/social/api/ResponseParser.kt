/*
 * Turns one JSON element into a typed result for ApiMethodRequest.
 */
package com.zalderia.app.social.api

import com.google.gson.JsonElement

interface ResponseParser<T> {
    fun parse(json: JsonElement): T
}
