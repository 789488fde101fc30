// Stand-in for the VK SDK (com.vk:android-sdk-core), which no registry here serves. VK sign-in is an
// outside service: login opens nothing and no VK server is reached. A login result is whatever the
// Intent handed to onActivityResult carries; a request fails unless a test set its response.
package com.vk.api.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.requests.VKRequest
import java.io.IOException

object VK {
    /** The request code under which onActivityResult takes a login result. */
    const val AUTH_REQUEST_CODE = 282
    const val EXTRA_ACCESS_TOKEN = "access_token"
    const val EXTRA_USER_ID = "user_id"
    const val EXTRA_EMAIL = "email"

    private var context: Context? = null
    private var config: VKApiConfig? = null
    private val testResponses = HashMap<String, String>()

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    fun setConfig(config: VKApiConfig) {
        this.config = config
    }

    /** The app id from the integer resource com_vk_sdk_AppId, 0 when the app has none. */
    fun getAppId(context: Context): Int {
        val id = context.resources.getIdentifier("com_vk_sdk_AppId", "integer", context.packageName)
        // A missing resource gives 0 here, whereas the SDK fails when it cannot find
        // com_vk_sdk_AppId.
        return if (id == 0) 0 else context.resources.getInteger(id)
    }

    /** Would open VK's sign-in screen; there is none here, so nothing is shown. */
    fun login(activity: Activity, scopes: Collection<VKScope>) = Unit

    /**
     * Takes results under AUTH_REQUEST_CODE only: RESULT_OK with EXTRA_ACCESS_TOKEN (and EXTRA_USER_ID
     * as Int, EXTRA_EMAIL) signs in, anything else fails.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent, callback: VKAuthCallback): Boolean {
        if (requestCode != AUTH_REQUEST_CODE) return false
        val accessToken = data.getStringExtra(EXTRA_ACCESS_TOKEN)
        if (resultCode == Activity.RESULT_OK && accessToken != null) {
            callback.onLogin(
                VKAccessToken(data.getIntExtra(EXTRA_USER_ID, 0), accessToken, data.getStringExtra(EXTRA_EMAIL))
            )
        } else {
            callback.onLoginFailed(VKAuthCallback.AUTH_CANCELED)
        }
        return true
    }

    /** Parses the response a test set for the request's method; without one the request fails. */
    fun <T> execute(request: VKRequest<T>, callback: VKApiCallback<T>) {
        // The callback runs on the calling thread before execute returns. The SDK instead runs the
        // request on a background thread and calls back on the main thread.
        val response = testResponses[request.method]
            ?: return callback.fail(IOException("No VK server here for ${request.method}"))
        val result = try {
            request.parse(response)
        } catch (e: Exception) {
            return callback.fail(e)
        }
        callback.success(result)
    }

    /** Test hook: the raw response body that execute hands to requests of this method. */
    fun setResponseForTest(method: String, response: String?) {
        if (response == null) testResponses.remove(method) else testResponses[method] = response
    }
}

class VKApiConfig(
    val context: Context,
    val appId: Int,
    val validationHandler: VKDefaultValidationHandler?,
    val locale: String
)

class VKDefaultValidationHandler(val context: Context)

interface VKApiCallback<T> {
    fun success(result: T)
    fun fail(error: Exception)
}
