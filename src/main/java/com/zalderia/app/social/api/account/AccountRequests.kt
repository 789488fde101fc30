/*
 * Builds the account.getProfileInfo request, whose "response" element is deserialized into
 * AccountUserSettingsResponse by the VK SDK's shared Gson instance.
 */
package com.zalderia.app.social.api.account

import com.zalderia.app.social.api.ApiMethodRequest
import com.zalderia.app.social.api.ResponseParser
import com.zalderia.helpers.social.vk.response.AccountUserSettingsResponse
import com.google.gson.JsonElement
import com.vk.api.sdk.requests.VKRequest

/**
 * Declared as an AccountService extension, so FacebookAuth calls it on a fresh AccountService; the
 * receiver itself is not used.
 */
fun com.vk.sdk.api.account.AccountService.accountGetProfileInfoBms(): VKRequest<AccountUserSettingsResponse> =
    ApiMethodRequest("account.getProfileInfo", ProfileInfoParser)

private object ProfileInfoParser : ResponseParser<AccountUserSettingsResponse> {
    override fun parse(json: JsonElement): AccountUserSettingsResponse {
        return com.vk.sdk.api.GsonHolder.gson
            .fromJson(json, AccountUserSettingsResponse::class.java)
    }
}
