/*
 * Books a table by building a reservation request from BookingData, sending it through the remote
 * data source with the throwing safeApiCall, and mapping the returned state to a BookingResult.
 */
package com.zalderia.repositories.booking

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.api.requests.ReservationRequest
import com.zalderia.staff.api.responses.StateResponse
import com.zalderia.staff.api.responses.TemplateResponse
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.domain.BookingData
import com.zalderia.staff.domain.BookingResult
import com.zalderia.staff.utils.TextUtils2

class BookingRepositoryImpl(
    context: Context,
    localDataSource:LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), BookingRepository {

    /**
     * Kept here because BaseRepository does not store the data sources.
     */
    protected val remoteSource = remoteDataSource

    /**
     * Example: title Cafe and address Main St 1 give «Cafe», Main St 1.
     */
    private fun joinTitleAndAddress(title: String, address: String) : String {
        val firstBracket = '\u00AB'
        val secondBracket = '\u00BB'
        return "$firstBracket$title$secondBracket, $address"
    }

    override suspend fun bookTable(bookingData: BookingData): BookingResult {
        // With only a lambda argument, Kotlin picks the overload that needs no default values, so
        // a failure throws and response is non-null.
        val response = safeApiCall {
            remoteSource.createReservation(
                ReservationRequest(
                    bookingData.placeId,
                    ReservationRequest.ReservationData(
                        "Мобильное приложение BMS",
                        joinTitleAndAddress(bookingData.title, bookingData.address),
                        bookingData.firstName,
                        bookingData.phoneNumber,
                        bookingData.date,
                        bookingData.time,
                        bookingData.numberOfPersons.toString()
                    )
                )
            ).await()
        }
        // A transport-level success can still carry an error payload, which is thrown as
        // ApiException.
        response.error?.let { throw ApiException(it) }
        // A missing data object passes a null state to isSuccess.
        return BookingResult(TextUtils2.isSuccess(response.data?.state))
    }
}
