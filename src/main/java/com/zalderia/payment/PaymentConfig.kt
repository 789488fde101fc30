/*
 * Holds the fixed card networks, auth methods and gateway parameters used by the payment requests.
 * Three getters expose them as read-only collections.
 */
package com.zalderia.payment

object PaymentConfig {

    private val cardNetworks = listOf("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA")

    private val authMethods = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")

    private val countryCodes = listOf("RU")

    private val gatewayParameters = mapOf(
        "gateway" to "rbs",
        "gatewayMerchantId" to "ExampleMerchant"
    )

    private val directTokenizationParameters = mapOf(
        "protocolVersion" to "ECv1",
        "publicKey" to "REPLACE_ME"
    )

    /**
     * GooglePayRequests copies this map into the tokenization JSON.
     */
    fun getGatewayParameters(): Map<String, String> = gatewayParameters

    fun getAuthMethods(): List<String> = authMethods

    fun getCardNetworks(): List<String> = cardNetworks
}
