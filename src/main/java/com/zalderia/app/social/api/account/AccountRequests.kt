package com.zalderia.app.social.api.account

import com.zalderia.app.social.api.ApiMethodRequest
import com.zalderia.app.social.api.ResponseParser
import com.zalderia.helpers.social.vk.response.AccountUserSettingsResponse
import com.google.gson.JsonElement
import g.j.a.a.x.b

/**
 * Each call builds a new account.getProfileInfo request that ProfileInfoParser decodes.
 */
fun g.j.b.a.b.a.accountGetProfileInfoBms(): b<AccountUserSettingsResponse> =
    ApiMethodRequest("account.getProfileInfo", ProfileInfoParser)

/**
 * Holds no state, so one shared instance serves every request.
 */
private object ProfileInfoParser : ResponseParser<AccountUserSettingsResponse> {
    override fun parse(json: JsonElement): AccountUserSettingsResponse {
        return g.j.b.a.a.b.a()
            .g(json, AccountUserSettingsResponse::class.java)
    }
}
