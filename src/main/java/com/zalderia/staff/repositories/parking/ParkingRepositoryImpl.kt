/*
 * Looks up and buys parking tickets through the remote source and maps the network responses into
 * app models. Each method wraps its remote call in safeApiCall and then checks the response. On
 * success it returns the mapped model. Otherwise it puts the response's code, message and detailed
 * message into a CommonException and throws it inside an ApiException. The purchases judge success
 * by state through TextUtils2.isSuccess, while the lookup judges it by a null code. The local
 * source is only handed to the base class.
 */
package com.zalderia.staff.repositories.parking

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.mapping.toBuyTicketByStarsModel
import com.zalderia.mapping.toTicketPaymentResult as toBuyTicketModel
import com.zalderia.mapping.toParkingTicket
import com.zalderia.mapping.toParkingRequest as toTicketRequest
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.models.clonesmodels.BuyTicketByStarsModel
import com.zalderia.staff.models.clonesmodels.BuyTicketModel
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.staff.network.NetworkBuyTicketByStarsResponse
import com.zalderia.staff.network.NetworkBuyTicketResponse
import com.zalderia.staff.network.NetworkTicketResponse
import com.zalderia.staff.utils.TextUtils2

class ParkingRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
) : BaseRepository(context, localDataSource, remoteDataSource), ParkingRepository {

    override suspend fun buyTicket(
        ticket: ParkingTicket,
        changePaymentMethod: Boolean
    ): BuyTicketModel {
        val response: NetworkBuyTicketResponse = safeApiCall {
            // toTicketRequest is the import alias of toParkingRequest, and the caller's
            // changePaymentMethod flag is carried into the request.
            remoteDataSource.buyTicket(ticket.toTicketRequest(changePaymentMethod)).await()
        }
        // Only state decides success here, and the code field is not checked.
        if (TextUtils2.isSuccess(response.state))
            return response.toBuyTicketModel()
        else
            throw ApiException(
                CommonException(
                    response.code,
                    response.message,
                    response.detailedMessage
                )
            )
    }

    override suspend fun buyTicketByStars(ticket: ParkingTicket): BuyTicketByStarsModel {
        val response: NetworkBuyTicketByStarsResponse = safeApiCall {
            // Star purchases always build the request with the payment-method flag set to false.
            remoteDataSource.buyTicketByStars(ticket.toTicketRequest(false)).await()
        }
        if (TextUtils2.isSuccess(response.state))
            return response.toBuyTicketByStarsModel()
        else
            throw ApiException(
                CommonException(
                    response.code,
                    response.message,
                    response.detailedMessage
                )
            )
    }

    override suspend fun getParkingTicket(ticketNumber: String): ParkingTicket {
        val response: NetworkTicketResponse = safeApiCall {
            remoteDataSource.getTicket(ticketNumber).await()
        }
        // A missing error code means the lookup succeeded
        if (response.code == null)
            // The requested ticket number is given to the mapper together with the response.
            return response.toParkingTicket(ticketNumber)
        else
            throw ApiException(
                CommonException(
                    response.code,
                    response.message,
                    response.detailedMessage
                )
            )
    }
}
