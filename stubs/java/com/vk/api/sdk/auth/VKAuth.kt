// Stand-in for the VK SDK's sign-in types (com.vk:android-sdk-core), which no registry here serves.
// They only carry data; see com.vk.api.sdk.VK.
package com.vk.api.sdk.auth

class VKAccessToken(val userId: Int, val accessToken: String, val email: String?)

interface VKAuthCallback {
    fun onLogin(token: VKAccessToken)
    fun onLoginFailed(errorCode: Int)

    companion object {
        const val AUTH_CANCELED = 1
    }
}

enum class VKScope { WALL, PHONE, EMAIL }
