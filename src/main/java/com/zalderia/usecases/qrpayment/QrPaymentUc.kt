/*
 * Wraps QrPaymentRepository for the QR payment flow: balances, drafts, draft email, payment,
 * completion, place lookup and credentials. Most calls assert the repository's nullable result
 * with !!. A null answer therefore reaches the caller as a NullPointerException, not as a null
 * value.
 */
package com.zalderia.usecases.qrpayment

import com.zalderia.repository.qrpayment.QrPaymentRepository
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

class QrPaymentUc(private val qrPaymentRepository: QrPaymentRepository) {

    suspend fun completePayment(id: Long): QrCompletePaymentResponse {
        return qrPaymentRepository.completePayment(id)!!
    }

    suspend fun payByQr(qrPaymentPaymentRequest: QrPaymentPaymentRequest): QrPaymentPaymentResponse {
        return qrPaymentRepository.executePayment(qrPaymentPaymentRequest)!!
    }

    suspend fun getBalances(): List<QrPaymentBalance> {
        return qrPaymentRepository.getBalance()!!
    }

    /**
     * This create step forwards the same request to the repository's getDraft.
     */
    suspend fun createDraft(qrPaymentDraftRequest: QrPaymentDraftRequest): QrPaymentDraftResponse {
        return qrPaymentRepository.getDraft(qrPaymentDraftRequest)!!
    }

    /**
     * A null point gives null without a request, and the result may be null.
     */
    suspend fun getPlace(point: String?): Place? {
        return point?.let { qrPaymentRepository.getPlaceInfo(it) }
    }

    /**
     * There is no !! here, so the result of registration is returned exactly as the repository
     * types it.
     */
    suspend fun getCredentials(): QrPaymentCredentials {
        return qrPaymentRepository.registration()
    }

    suspend fun sendDraftEmail(qrPaymentDraftEmailRequest: QrPaymentDraftEmailRequest): QrPaymentDraftEmail {
        return qrPaymentRepository.sendDraftEmail(qrPaymentDraftEmailRequest)!!
    }
}
