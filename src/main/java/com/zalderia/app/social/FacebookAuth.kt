/*
 * Starts Facebook or VK sign-in and turns each outcome into a single SocialAuthCallback call that
 * carries the network and, on success, a SocialInfo. For Facebook, login registers a result
 * handler on the given CallbackManager before opening the permission prompt. A successful token
 * then triggers an async Graph "me" request, and its response is mapped to SocialInfo. For VK, the
 * returned callback runs the account profile request on login and maps its result together with
 * the token.
 */
package com.zalderia.app.social

import android.os.Bundle
import com.zalderia.app.social.api.account.accountGetProfileInfoBms
import com.zalderia.helpers.social.vk.response.AccountUserSettingsResponse
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.models.SocialNetwork
import com.zalderia.ui.auth.OAuthActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.LoggingBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback

object FacebookAuth {
    val instance: FacebookAuth get() = this

    /**
     * The handler is registered before the prompt opens, so the login result already has a
     * listener when the CallbackManager delivers it.
     */
    fun login(activity: OAuthActivity, callbackManager: CallbackManager, callback: SocialAuthCallback) {
        FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS)
        LoginManager.getInstance()
            .registerCallback(callbackManager, FacebookLoginCallback(callback))
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    fun createVkCallback(callback: SocialAuthCallback): VKAuthCallback = VkAuthCallback(callback)

    private class FacebookLoginCallback(private val callback: SocialAuthCallback) : FacebookCallback<LoginResult> {
        override fun onCancel() {
            callback.onAuthFailed(SocialNetwork.FACEBOOK)
        }

        override fun onError(error: FacebookException) {
            callback.onAuthFailed(SocialNetwork.FACEBOOK)
        }

        override fun onSuccess(loginResult: LoginResult) {
            // A null Graph response still counts as success, with an empty SocialInfo() in place
            // of mapped fields.
            val request = GraphRequest.newMeRequest(loginResult.accessToken) { _, response ->
                val info = response?.toSocialInfo(loginResult) ?: SocialInfo()
                callback.onAuthSuccess(SocialNetwork.FACEBOOK, info)
            }

            val parameters = Bundle()
            // first_name, last_name and email are read back by getFromJsonOrEmpty; the user id
            // comes from the access token instead.
            parameters.putString("fields", "id,first_name,last_name,email")
            request.parameters = parameters
            request.executeAsync()
        }
    }

    private class VkAuthCallback(private val callback: SocialAuthCallback): VKAuthCallback {
        override fun onLoginFailed(code: Int) {
            callback.onAuthFailed(SocialNetwork.VK)
        }

        /**
         * Login alone is not reported. Success is sent only after the profile request returns, and
         * a failed profile request is reported as a failed login.
         */
        override fun onLogin(token: VKAccessToken) {
            com.vk.api.sdk.VK.execute(com.vk.sdk.api.account.AccountService().accountGetProfileInfoBms(), object :
                com.vk.api.sdk.VKApiCallback<AccountUserSettingsResponse> {
                override fun fail(error: Exception) {
                    callback.onAuthFailed(SocialNetwork.VK)
                }

                override fun success(result: AccountUserSettingsResponse) {
                    val info = result.toSocialInfo(token)
                    callback.onAuthSuccess(SocialNetwork.VK, info)
                }
            })
        }
    }

    interface SocialAuthCallback {
        fun onAuthFailed(network: SocialNetwork)
        fun onAuthSuccess(network: SocialNetwork, info: SocialInfo)
    }
}
