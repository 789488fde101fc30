package com.zalderia.sdk

/**
 * Class to configure the BmsSdk with
 *
 * @property baseUrl - Api url of the server
 * @property adminUserName - user name to login
 * @property adminPassword - password to login
 */
data class SdkParams(
    val baseUrl: String,
    val adminUserName: String,
    val adminPassword: String
) {
    /**
     * Prints all three properties under the name BmsSdkParams instead of the class name.
     */
    override fun toString(): String {
        return "BmsSdkParams(baseUrl=$baseUrl, adminUserName=$adminUserName, adminPassword=$adminPassword)"
    }
}
