/*
 * Converts VK and Facebook login results into SocialInfo, pairing the network's token data with
 * profile fields from the API response.
 */
package com.zalderia.app.social

import com.zalderia.app.toSocialDateStringOrEmpty
import com.zalderia.helpers.social.vk.response.AccountUserSettingsResponse
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.models.SocialNetwork
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import com.vk.api.sdk.auth.VKAccessToken
import org.json.JSONException

/**
 * Returns "" when the response has no JSON body or the key is missing. For example, a body without
 * "email" yields "" after the JSONException is printed.
 */
fun GraphResponse.getFromJsonOrEmpty(value: String): String {
    var resultValue = ""
    try {
        val json = jsonObject
        val valueFromJson = json?.getString(value)
        if (valueFromJson != null) {
            resultValue = valueFromJson
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return resultValue
}

/**
 * The numeric user id is turned into text with a string template, and the birth date stays null
 * when bdate is null.
 */
fun AccountUserSettingsResponse.toSocialInfo(token: VKAccessToken): SocialInfo {
    return SocialInfo(
        SocialNetwork.VK,
        "${token.userId}",
        token.accessToken,
        phone,
        firstName,
        lastName,
        token.email,
        bdate?.toSocialDateStringOrEmpty()
    )
}

fun GraphResponse.toSocialInfo(loginResult: LoginResult): SocialInfo {
    return SocialInfo(
        SocialNetwork.FACEBOOK,
        loginResult.accessToken.userId,
        loginResult.accessToken.token,
        name = getFromJsonOrEmpty("first_name"),
        surname = getFromJsonOrEmpty("last_name"),
        email = getFromJsonOrEmpty("email")
    )
}
