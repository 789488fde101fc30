/*
 * Answers whether a feature, found by id in the remote config's list of in-app payments, allows a
 * given payment or loyalty type. Each check takes the first entry whose id matches and compares
 * the type's toString with that entry's possible payments or loyalties. An unknown id or a null
 * list gives false.
 */
package com.zalderia.payment

import com.zalderia.app.RemoteConfig
import com.zalderia.staff.domain.AppPayments
import com.zalderia.staff.domain.qrpayment.QrPaymentAccountType
import com.zalderia.staff.domain.qrpayment.QrPaymentType

object PaymentFeatureChecker {

    /**
     * Read from the remote config on every check, so a config loaded after first use is seen.
     */
    private val payments: List<AppPayments> get() = RemoteConfig.getInAppPayments()

    /** The object itself, under the name some callers reach it by. */
    val instance: PaymentFeatureChecker get() = this

    /**
     * For example, an entry with a matching id but null possibleLoyalties becomes an empty list
     * through orEmpty, so the check returns false.
     */
    private fun hasPossibleLoyalty(featureId: String, type: String) =
        payments.find { it.id == featureId }?.possibleLoyalties.orEmpty().find { it == type } != null

    /**
     * If several entries share an id, only the first one found is checked.
     */
    private fun hasPossiblePayment(featureId: String, type: String) =
        payments.find { it.id == featureId }?.possiblePayments.orEmpty().find { it == type } != null

    fun supportsBinding(appFeatureId: String) =
        hasPossiblePayment(appFeatureId, QrPaymentType.BINDING.toString())

    fun supportsNewCard(appFeatureId: String) =
        hasPossiblePayment(appFeatureId, QrPaymentType.NEW_CARD.toString())

    fun supportsInRetailPoint(appFeatureId: String) =
        hasPossiblePayment(appFeatureId, QrPaymentType.IN_RETAIL_POINT.toString())

    fun supportsGoogle(appFeatureId: String) =
        hasPossiblePayment(appFeatureId, QrPaymentType.GOOGLE.toString())

    /**
     * This is the only check that reads loyalties rather than payments.
     */
    fun supportsGlobalAccount(appFeatureId: String) =
        hasPossibleLoyalty(appFeatureId, QrPaymentAccountType.GLOBAL.toString())
}
