/*
 * Holds configuration settings that Gson fills from the JSON "params" object, with @SerializedName
 * binding each field to the key of the same name. Only apiAddress, serviceLogin and
 * servicePassword are public; the other fields are private.
 */
package com.zalderia.data_sdk.domain.configuration

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor for Gson, and any
 * absent key stays null; reservation has no element type, so Gson turns its objects into maps and
 * its numbers into doubles.
 */
data class ConfigParams(
    @Keep @SerializedName("androidGmsApiKey") private var androidGmsApiKey: String? = null,
    @Keep @SerializedName("apiAddress") var apiAddress: String? = null,
    @Keep @SerializedName("barcodePrefix") private var barcodePrefix: String? = null,
    @Keep @SerializedName("defaultGeoCoordinates") private var defaultGeoCoordinates: String? = null,
    @Keep @SerializedName("fbAppId") private var fbAppId: String? = null,
    @Keep @SerializedName("geoPushParams") private var geoPushParams: GeoPushParams? = null,
    @Keep @SerializedName("homeTopBannerUrl") private var homeTopBannerUrl: String? = null,
    @Keep @SerializedName("iosGmsApiKey") private var iosGmsApiKey: String? = null,
    @Keep @SerializedName("loyaltyProgramRules") private var loyaltyProgramRules: String? = null,
    @Keep @SerializedName("networkId") private var networkId: Int? = null,
    @Keep @SerializedName("phoneNumPrefix") private var phoneNumPrefix: String? = null,
    @Keep @SerializedName("privacyPolicy") private var privacyPolicy: String? = null,
    @Keep @SerializedName("redirectServiceUrl") private var redirectServiceUrl: String? = null,
    @Keep @SerializedName("reservation") private var reservation: List<Any>? = null,
    @Keep @SerializedName("serviceLogin") var serviceLogin: String? = null,
    @Keep @SerializedName("servicePassword") var servicePassword: String? = null,
    @Keep @SerializedName("vkAppId") private var vkAppId: String? = null,
    @Keep @SerializedName("webSiteAddress") private var webSiteAddress: String? = null
)
