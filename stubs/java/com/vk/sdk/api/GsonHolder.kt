// Stand-in for the VK SDK's GsonHolder (com.vk:android-sdk-api), which no registry here serves:
// the shared Gson that decodes API responses.
package com.vk.sdk.api

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson = Gson()
}
