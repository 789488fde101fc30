/*
 * Thin repository over two Retrofit-style APIs for QR payments: each method forwards its argument
 * to one QrPaymentApi or PlaceApi call and returns that Deferred untouched. Callers await the
 * Deferred and inspect the Response themselves, because no status code, body or error is examined
 * here.
 */
package com.zalderia.cards.service

import android.content.Context
import com.zalderia.datasource.DataSourceBase
import com.zalderia.network.api.PlaceApi
import com.zalderia.network.api.QrPaymentApi
import com.zalderia.staff.api.requests.qrpayment.QrPaymentDraftEmailRequest
import com.zalderia.staff.api.requests.qrpayment.QrPaymentDraftRequest
import com.zalderia.staff.api.requests.qrpayment.QrPaymentPaymentRequest
import com.zalderia.staff.api.responses.TemplateResponse
import com.zalderia.staff.api.responses.qrpayment.QrCompletePaymentResponse
import com.zalderia.staff.api.responses.qrpayment.QrPaymentDraftResponse
import com.zalderia.staff.api.responses.qrpayment.QrPaymentPaymentResponse
import com.zalderia.staff.domain.qrpayment.QrPaymentBalance
import com.zalderia.staff.domain.qrpayment.QrPaymentCredentials
import com.zalderia.staff.domain.qrpayment.QrPaymentDraftEmail
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import kotlinx.coroutines.Deferred
import retrofit2.Response

class QrPaymentRepository(
        context: Context, sharedPreferenceManager: PreferenceManager, private val service: QrPaymentApi,
        private val guestApiService: PlaceApi
) : DataSourceBase() {
    /**
     * Passes the draft id straight to getCompleteDraft; both the TemplateResponse body and its
     * inner payload are nullable, so callers must check each level.
     */
    fun completePayment(id: Long): Deferred<Response<TemplateResponse<QrCompletePaymentResponse?>?>> = service.getCompleteDraft(id)
    fun payment(request: QrPaymentPaymentRequest): Deferred<Response<TemplateResponse<QrPaymentPaymentResponse?>?>> = service.processDraft(request)
    /**
     * Balances come back as a bare list, not wrapped in TemplateResponse, and the body itself may
     * be null.
     */
    fun getBalances(): Deferred<Response<List<QrPaymentBalance>?>> = service.getQrStoreBalance()
    fun createDraft(request: QrPaymentDraftRequest): Deferred<Response<TemplateResponse<QrPaymentDraftResponse?>?>> = service.createDraft(request)
    fun getPlace(placeId: String): Deferred<Response<Place?>> = service.getAddressById(placeId)
    /**
     * This is the one call routed through the PlaceApi service rather than QrPaymentApi.
     */
    fun getCredentials(): Deferred<Response<QrPaymentCredentials?>> = guestApiService.getQrRegistration()
    fun sendDraftEmail(request: QrPaymentDraftEmailRequest): Deferred<Response<TemplateResponse<QrPaymentDraftEmail?>?>> = service.sendDraftEmail(request)
}
