/*
 * Builds the result Intents that the Facebook SDK's login flow expects back from its login
 * activity, so a test can end a started login as signed in or as cancelled. Both functions read
 * the LoginClient request parcelled inside the starting Intent. They build a LoginClient result
 * through reflection, with access checks turned off, and put it under the result key. signedIn
 * first fetches a token over HTTPS from the Graph host and gives it the request's permissions.
 */
package com.zalderia.testing

import android.content.Intent
import android.os.Parcelable
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Stand-in for Facebook's login activity (com.facebook.FacebookActivity, whose login page is
 * Facebook's server, absent here). It answers the login request the app started as the activity's
 * LoginFragment does: with an access token that the Graph stand-in (stubs/backend,
 * graph.facebook.com) issued for a user of its seed, granting the permissions asked; or with a cancel.
 */
object FacebookLoginActivity {
    private const val REQUEST = "com.facebook.LoginFragment:Request"
    private const val RESULT = "com.facebook.LoginFragment:Result"
    private val result = Class.forName("com.facebook.login.LoginClient\$Result")
    private val request = Class.forName("com.facebook.login.LoginClient\$Request")

    /**
     * Both non-null assertions throw if the Intent has no request bundle or no request parcel in
     * it, so only an Intent that the SDK's login flow started works here.
     */
    private fun requestOf(started: Intent): Parcelable = started.getBundleExtra(REQUEST)!!.getParcelable("request")!!

    /** The result Intent (with RESULT_OK) once the seed's Facebook user with this id has signed in. */
    fun signedIn(started: Intent, userId: String): Intent {
        val asked = requestOf(started)
        // The reply is JSON, and only the access_token string is taken from it by the regex below;
        // find(...)!! throws if the body has no such field.
        val connection = URL("https://graph.facebook.com/stub/facebook-token?id=$userId").openConnection() as HttpsURLConnection
        val body = connection.inputStream.bufferedReader().use { it.readText() }
        val token = Regex("\"access_token\"\\s*:\\s*\"([^\"]+)").find(body)!!.groupValues[1]
        @Suppress("UNCHECKED_CAST")
        val permissions = request.getDeclaredMethod("getPermissions").apply { isAccessible = true }.invoke(asked) as Set<String>
        val accessToken = AccessToken(token, FacebookSdk.getApplicationId(), userId, permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // createTokenResult is static, hence the null receiver; the same request object is passed
        // back in with the token.
        val outcome = result.getDeclaredMethod("createTokenResult", request, AccessToken::class.java)
            .apply { isAccessible = true }.invoke(null, asked, accessToken) as Parcelable
        // The returned Intent holds only the parcelled outcome; the caller sets the result code.
        return Intent().putExtra(RESULT, outcome)
    }

    /** The result Intent (with RESULT_CANCELED) when the user closed the login page. */
    fun cancelled(started: Intent): Intent {
        val outcome = result.getDeclaredMethod("createCancelResult", request, String::class.java)
            .apply { isAccessible = true }.invoke(null, requestOf(started), "User canceled log in.") as Parcelable
        return Intent().putExtra(RESULT, outcome)
    }
}
