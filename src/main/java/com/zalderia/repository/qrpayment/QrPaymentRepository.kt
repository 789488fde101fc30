/*
 * Declares the suspend operations for a QR payment flow, from obtaining credentials through
 * drafting, executing and completing a payment, plus a place lookup; every member suspends, so
 * callers invoke them from a coroutine.
 */
package com.zalderia.repository.qrpayment

import com.zalderia.staff.api.requests.qrpayment.QrPaymentDraftEmailRequest
import com.zalderia.staff.api.requests.qrpayment.QrPaymentDraftRequest
import com.zalderia.staff.api.requests.qrpayment.QrPaymentPaymentRequest
import com.zalderia.staff.api.responses.qrpayment.QrCompletePaymentResponse
import com.zalderia.staff.api.responses.qrpayment.QrPaymentDraftResponse
import com.zalderia.staff.api.responses.qrpayment.QrPaymentPaymentResponse
import com.zalderia.staff.domain.qrpayment.QrPaymentBalance
import com.zalderia.staff.domain.qrpayment.QrPaymentCredentials
import com.zalderia.staff.domain.qrpayment.QrPaymentDraftEmail
import com.zalderia.staff.room.tables.Place

/**
 * QR payment calls. Most results are nullable, so callers must handle a missing response.
 * Only registration is non-null.
 */
interface QrPaymentRepository {
    /**
     * An implementation has to produce credentials or throw, since there is no null result to
     * signal failure.
     */
    suspend fun registration(): QrPaymentCredentials
    /**
     * A null list and an empty list are separate outcomes here.
     */
    suspend fun getBalance(): List<QrPaymentBalance>?
    suspend fun getDraft(request: QrPaymentDraftRequest): QrPaymentDraftResponse?
    suspend fun completePayment(paymentId: Long): QrCompletePaymentResponse?
    suspend fun sendDraftEmail(request: QrPaymentDraftEmailRequest): QrPaymentDraftEmail?
    suspend fun executePayment(request: QrPaymentPaymentRequest): QrPaymentPaymentResponse?
    suspend fun getPlaceInfo(placeId: String): Place?
}
