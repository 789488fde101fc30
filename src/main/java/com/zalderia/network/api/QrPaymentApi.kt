/*
 * Retrofit interface for QR payments. It creates, processes and fetches completed drafts by ID,
 * emails a draft, looks up a place by ID and lists store balances. Most replies are wrapped in
 * TemplateResponse, with a nullable payload inside a nullable wrapper; the exceptions are the
 * place lookup and the balance list.
 */
package com.zalderia.network.api

import com.zalderia.staff.api.requests.qrpayment.QrPaymentDraftEmailRequest
import com.zalderia.staff.api.requests.qrpayment.QrPaymentDraftRequest
import com.zalderia.staff.api.requests.qrpayment.QrPaymentPaymentRequest
import com.zalderia.staff.api.responses.TemplateResponse
import com.zalderia.staff.api.responses.qrpayment.QrCompletePaymentResponse
import com.zalderia.staff.api.responses.qrpayment.QrPaymentDraftResponse
import com.zalderia.staff.api.responses.qrpayment.QrPaymentPaymentResponse
import com.zalderia.staff.domain.qrpayment.QrPaymentBalance
import com.zalderia.staff.domain.qrpayment.QrPaymentDraftEmail
import com.zalderia.staff.room.tables.Place

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface QrPaymentApi {

    @POST("rest/draft/email")
    fun sendDraftEmail(@Body request: QrPaymentDraftEmailRequest) : Deferred<Response<TemplateResponse<QrPaymentDraftEmail?>?>>

    /**
     * placeId goes out as the id query parameter, not in the path.
     */
    @GET("rest/address")
    fun getAddressById(@Query("id") placeId: String) : Deferred<Response<Place?>>

    @POST("rest/store/createDraft")
    fun createDraft(@Body request: QrPaymentDraftRequest) : Deferred<Response<TemplateResponse<QrPaymentDraftResponse?>?>>

    @POST("rest/store/processDraft")
    fun processDraft(@Body request: QrPaymentPaymentRequest) : Deferred<Response<TemplateResponse<QrPaymentPaymentResponse?>?>>

    @GET("rest/store/balance")
    fun getQrStoreBalance() : Deferred<Response<List<QrPaymentBalance>?>>

    /**
     * The Long draft ID is placed in the path.
     */
    @GET("rest/store/completeDraft/{draftId}")
    fun getCompleteDraft(@Path("draftId") id: Long) : Deferred<Response<TemplateResponse<QrCompletePaymentResponse?>?>>

}
