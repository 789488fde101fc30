// Stand-in for the VK SDK's VKRequest (com.vk:android-sdk-core), which no registry here serves.
// A request names an API method; VK.execute hands the response body to parse.
package com.vk.api.sdk.requests

abstract class VKRequest<T>(val method: String, val version: String) {
    abstract fun parse(response: String): T
}
