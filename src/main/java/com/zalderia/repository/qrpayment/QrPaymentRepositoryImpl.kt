/*
 * Implements the QR payment operations by running each remote call inside safeApiCall from
 * BaseRepository and awaiting it there. Most calls then return the wrapped data field.
 * Registration also writes the returned login and password to the credentials store. That write
 * happens only when safeApiCall returns a value.
 */
package com.zalderia.repository.qrpayment

import android.content.Context
import com.zalderia.cards.service.CredentialsRepository
import com.zalderia.cards.service.QrPaymentRepository as QrPaymentRemoteDataSource
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.api.requests.qrpayment.QrPaymentDraftEmailRequest
import com.zalderia.staff.api.requests.qrpayment.QrPaymentDraftRequest
import com.zalderia.staff.api.requests.qrpayment.QrPaymentPaymentRequest
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.room.tables.Place

/**
 * The remote source is the cards-service QrPaymentRepository under an import alias, not the
 * interface implemented here.
 */
class QrPaymentRepositoryImpl(
    context: Context,
    protected val localDataSource: CredentialsRepository,
    protected val remoteDataSource: QrPaymentRemoteDataSource
) : BaseRepository(
    context, localDataSource, remoteDataSource
), QrPaymentRepository {
    /**
     * The result type comes from the data field of the awaited response.
     */
    override suspend fun executePayment(request: QrPaymentPaymentRequest) =
        safeApiCall { remoteDataSource.payment(request).await() }.data

    override suspend fun sendDraftEmail(request: QrPaymentDraftEmailRequest) =
        safeApiCall { remoteDataSource.sendDraftEmail(request).await() }.data

    /**
     * Unlike the data-unwrapping calls, the awaited value is returned as is.
     */
    override suspend fun getPlaceInfo(placeId: String): Place =
        safeApiCall { remoteDataSource.getPlace(placeId).await() }

    override suspend fun completePayment(paymentId: Long) =
        safeApiCall { remoteDataSource.completePayment(paymentId).await() }.data

    override suspend fun getDraft(request: QrPaymentDraftRequest) =
        safeApiCall { remoteDataSource.createDraft(request).await() }.data

    /**
     * No data unwrap here, so the awaited value must already be the balance list.
     */
    override suspend fun getBalance() =
        safeApiCall { remoteDataSource.getBalances().await() }

    // Stores the issued login and password locally before returning them
    override suspend fun registration() = safeApiCall { remoteDataSource.getCredentials().await() }
        .apply {
            // Inside apply, login and password are properties of the fetched credentials object,
            // and that same object is returned after saving.
            localDataSource.saveCredentials(
                UsernamePasswordCredentials(
                    login,
                    password
                )
            )
        }

}
