/*
 * Runs a social login for the network named in the launching intent and returns the outcome to the
 * caller. onResume reads the network, and startAuthFlow builds the shared callback and starts VK
 * or Facebook login. onActivityResult then routes the provider's reply into that callback. On
 * success the callback sets RESULT_OK with the social info; on failure it only finishes.
 */
package com.zalderia.ui.auth

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.appcompat.widget.Toolbar
import com.zalderia.App
import com.zalderia.app.social.FacebookAuth
import com.zalderia.navigation.BaseActivity
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.models.SocialNetwork
import com.facebook.CallbackManager
import com.facebook.appevents.AppEventsLogger
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKScope

class OAuthActivity : BaseActivity() {
    companion object {
        /**
         * Result extra key under which the SocialInfo is returned to the caller.
         */
        const val extraSocialResponseKey = "SocialResponse"
    }

    /**
     * Set once from the intent; onActivityResult branches on it, so it has to be set before the
     * provider replies.
     */
    private var socialNetwork: SocialNetwork? = null
    private var callbackManager: CallbackManager? = null
    private var authListener: FacebookAuth.SocialAuthCallback? = null

    override fun onResume() {
        super.onResume()
        // Paired with AppEventsLogger.onContextStop in onPause.
        AppEventsLogger.activateApp(App.getInstance())
        // The extra is removed after reading, so a later onResume, such as the one after the login
        // screen returns, does not start the flow again.
        if (intent.hasExtra("intentNetwork")) {
            socialNetwork = (intent.getSerializableExtra("intentNetwork") as SocialNetwork)
            intent.removeExtra("intentNetwork")
            startAuthFlow()
        }
    }

    private fun startAuthFlow() {
        // Both providers report through this one callback. onActivityResult dereferences it, and
        // this is the only place it is set.
        authListener = object : FacebookAuth.SocialAuthCallback {
            override fun onAuthFailed(network: SocialNetwork) {
                Log.d("BMS_Service", "Auth failed for $network")
                // Finishing without setResult leaves the caller with the default canceled result.
                finish()
            }

            override fun onAuthSuccess(network: SocialNetwork, socialInfo: SocialInfo) {
                val intent = Intent()
                intent.putExtra(extraSocialResponseKey, socialInfo)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        when (socialNetwork) {
            SocialNetwork.VK -> {
                // VK replies through onActivityResult, where its callback is built from
                // authListener.
                VK.login(this, listOf(VKScope.WALL, VKScope.PHONE, VKScope.EMAIL))
            }
            SocialNetwork.FACEBOOK -> {
                // The callback manager is kept in a field because onActivityResult forwards
                // Facebook's reply to it after login returns.
                callbackManager = CallbackManager.Factory.create()
                FacebookAuth.instance.login(this, callbackManager!!, authListener!!)
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (socialNetwork) {
            SocialNetwork.VK -> {
                val vkCallback = FacebookAuth.instance.createVkCallback(authListener!!)
                // Null data, or a result VK.onActivityResult does not claim, goes to the default handling.
                if (data == null || !VK.onActivityResult(
                        requestCode,
                        resultCode,
                        data,
                        vkCallback
                    )
                )
                    super.onActivityResult(requestCode, resultCode, data)

            }
            SocialNetwork.FACEBOOK -> {
                // Facebook results go to the callback manager first and then to the default
                // handling.
                callbackManager!!.onActivityResult(requestCode, resultCode, data)
                super.onActivityResult(requestCode, resultCode, data)
            }
            else -> {
            }
        }
    }

    override fun onPause() {
        AppEventsLogger.onContextStop()
        super.onPause()

    }

    override val toolbar: Toolbar? = null
}
