/*
 * Builds the JSON requests for the Google Pay API from PaymentConfig values and pulls the payment
 * token out of its response. getPaymentDataRequest and isReadyToPayRequest each start from a copy
 * of baseRequest and add the allowed payment methods. Only the payment data request also carries
 * the tokenization spec, the transaction info and the merchant info. extractToken reads
 * paymentMethodData.tokenizationData.token from the returned PaymentData.
 */
package com.zalderia.payment

import android.app.Activity
import com.zalderia.extensions.toBase64
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GooglePayRequests {

    private val MICROS = BigDecimal(1000000.0)

    private val baseRequest = JSONObject().apply {
        put("apiVersion", 2)
        put("apiVersionMinor", 0)
    }

    /**
     * Both arrays are built once, when the object is first used, from PaymentConfig's lists.
     */
    private val allowedCardNetworks = JSONArray(PaymentConfig.getCardNetworks())
    private val allowedAuthMethods = JSONArray(PaymentConfig.getAuthMethods())

    private fun cardPaymentMethod(): JSONObject {
        val cardPaymentMethod = JSONObject()
        val parameters = JSONObject()
        parameters.put("allowedAuthMethods", allowedAuthMethods)
        parameters.put("allowedCardNetworks", allowedCardNetworks)
        parameters.put("billingAddressRequired", true)
        parameters.put(
            "billingAddressParameters",
            JSONObject().apply {
                put("format", "FULL")
            })
        parameters.put("assuranceDetailsRequired", true)
        cardPaymentMethod.put("type", "CARD")
        cardPaymentMethod.put("parameters", parameters)
        return cardPaymentMethod
    }

    /**
     * A fresh card method is made on each call, so adding the tokenization spec here never reaches
     * the card method used by isReadyToPayRequest.
     */
    private fun tokenizedCardPaymentMethod(): JSONObject {
        val cardPaymentMethod = cardPaymentMethod()
        cardPaymentMethod.put("tokenizationSpecification", gatewayTokenizationSpec())
        return cardPaymentMethod
    }

    private fun gatewayTokenizationSpec(): JSONObject {
        val tokenizationSpec = JSONObject()
        tokenizationSpec.put("type", "PAYMENT_GATEWAY")
        // The gateway parameter map is copied entry by entry into a new JSON object.
        tokenizationSpec.put("parameters", JSONObject(PaymentConfig.getGatewayParameters()))
        return tokenizationSpec
    }

    private fun merchantInfo(): JSONObject {
        return JSONObject().put("merchantName", "ExampleMerchant")
    }

    private fun transactionInfo(price: String): JSONObject {
        val transactionInfo = JSONObject()
        // The price string is sent exactly as given, with no formatting or check.
        transactionInfo.put("totalPrice", price)
        transactionInfo.put("totalPriceStatus", "FINAL")
        transactionInfo.put("countryCode", "RU")
        transactionInfo.put("currencyCode", "RUB")
        transactionInfo.put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE")
        return transactionInfo
    }

    fun getPaymentsClient(activity: Activity): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(1)
            .build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    fun getPaymentDataRequest(price: String): JSONObject? {
        return try {
            // baseRequest is reparsed from its string so that each request gets its own copy and
            // the shared object is never changed.
            JSONObject(baseRequest.toString()).apply {
                put("allowedPaymentMethods", JSONArray().put(tokenizedCardPaymentMethod()))
                put("transactionInfo", transactionInfo(price))
                put("merchantInfo", merchantInfo())
            }
        } catch (e: JSONException) {
            null
        }
    }

    fun extractToken(paymentData: PaymentData): String? {
        // A null from toJson gives a null result. A missing key throws a JSONException, which is
        // not caught here.
        return paymentData.toJson()?.let {
            val tokenizationData = JSONObject(it)
                .getJSONObject("paymentMethodData")
                .getJSONObject("tokenizationData")
            tokenizationData.getString("token").toBase64()
        }
    }

    fun isReadyToPayRequest(): JSONObject? {
        return try {
            JSONObject(baseRequest.toString()).apply {
                put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))
            }
        } catch (e: JSONException) {
            null
        }
    }
}
