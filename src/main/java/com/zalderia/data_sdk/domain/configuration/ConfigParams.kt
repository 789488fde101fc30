package com.zalderia.data_sdk.domain.configuration

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c

/**
 * Every property defaults to null, so unset entries stay null and a no-argument constructor
 * exists. Only apiAddress, serviceLogin and servicePassword are public; the rest are private to
 * this class.
 */
data class ConfigParams(
    @Keep @c("androidGmsApiKey") private var androidGmsApiKey: String? = null,
    @Keep @c("apiAddress") var apiAddress: String? = null,
    @Keep @c("barcodePrefix") private var barcodePrefix: String? = null,
    @Keep @c("defaultGeoCoordinates") private var defaultGeoCoordinates: String? = null,
    @Keep @c("fbAppId") private var fbAppId: String? = null,
    @Keep @c("geoPushParams") private var geoPushParams: GeoPushParams? = null,
    @Keep @c("homeTopBannerUrl") private var homeTopBannerUrl: String? = null,
    @Keep @c("iosGmsApiKey") private var iosGmsApiKey: String? = null,
    @Keep @c("loyaltyProgramRules") private var loyaltyProgramRules: String? = null,
    @Keep @c("networkId") private var networkId: Int? = null,
    @Keep @c("phoneNumPrefix") private var phoneNumPrefix: String? = null,
    @Keep @c("privacyPolicy") private var privacyPolicy: String? = null,
    @Keep @c("redirectServiceUrl") private var redirectServiceUrl: String? = null,
    @Keep @c("reservation") private var reservation: List<Any>? = null,
    @Keep @c("serviceLogin") var serviceLogin: String? = null,
    @Keep @c("servicePassword") var servicePassword: String? = null,
    @Keep @c("vkAppId") private var vkAppId: String? = null,
    @Keep @c("webSiteAddress") private var webSiteAddress: String? = null
)
