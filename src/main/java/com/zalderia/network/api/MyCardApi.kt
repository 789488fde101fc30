/*
 * Retrofit interface for the card at rest/cards/mycard and related services. It covers reading,
 * creating and updating the card, its operations, balances and salt, parking tickets paid with
 * money or stars, addresses, referrals, push ID registration and earning stars. Each method
 * returns a Deferred Response whose body may be null, so callers check the status before use.
 */
package com.zalderia.network.api

import com.zalderia.staff.api.requests.CardRequest
import com.zalderia.staff.api.requests.CardWithCheckRequest
import com.zalderia.staff.api.requests.CardWithSocialRequest
import com.zalderia.staff.api.requests.EarnRequest
import com.zalderia.staff.api.requests.PushIdRequest
import com.zalderia.staff.api.requests.ReferrerRequest
import com.zalderia.staff.api.requests.TicketRequest
import com.zalderia.staff.api.requests.UpdateCardRequest
import com.zalderia.staff.api.responses.BalanceResponse
import com.zalderia.staff.api.responses.StarsBalanceResponse
import com.zalderia.staff.api.responses.StarsEarnResponse
import com.zalderia.staff.api.responses.StateResponse
import com.zalderia.staff.models.Salt
import com.zalderia.staff.network.NetworkBuyTicketByStarsResponse
import com.zalderia.staff.network.NetworkBuyTicketResponse
import com.zalderia.staff.network.NetworkCard
import com.zalderia.staff.network.NetworkTicketResponse
import com.zalderia.staff.room.tables.Operation
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.room.tables.Refer

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MyCardApi {

    @GET("rest/cards/mycard")
    fun getCard() : Deferred<Response<NetworkCard?>>

    /**
     * This and the next three PUT/POST variants all return NetworkCard; they differ only in path
     * and request type.
     */
    @PUT("rest/cards/mycard/bySocial")
    fun updateCardBySocial(@Body request: CardWithSocialRequest) : Deferred<Response<NetworkCard?>>

    @PUT("rest/cards/mycard/byCardNum")
    fun updateCardByNumber(@Body request: CardWithCheckRequest) : Deferred<Response<NetworkCard?>>

    @POST("rest/cards")
    fun createCard(@Body request: CardRequest) : Deferred<Response<NetworkCard?>>

    @PUT("rest/cards/mycard")
    fun updateCard(@Body request: UpdateCardRequest) : Deferred<Response<NetworkCard?>>

    @GET("rest/cards/mycard/operations")
    fun getOperations() : Deferred<Response<List<Operation>?>>

    /**
     * ticketNumber is placed in the path and URL-encoded by Retrofit, since encoded is not set.
     */
    @GET("rest/parking/ticket/{ticketNumber}")
    fun getParkingTicket(@Path("ticketNumber") ticketNumber: String) : Deferred<Response<NetworkTicketResponse?>>

    /**
     * The reply carries its own buy-ticket response; buyParkingTicketByStars takes the same
     * TicketRequest.
     */
    @POST("rest/parking/buyTicket")
    fun buyParkingTicket(@Body request: TicketRequest) : Deferred<Response<NetworkBuyTicketResponse?>>

    @GET("rest/cards/mycard/salt")
    fun getSalt() : Deferred<Response<Salt?>>

    /**
     * Same endpoint and return type as PlaceApi.getAddresses.
     */
    @GET("rest/addresses")
    fun getAddresses() : Deferred<Response<List<Place>?>>

    @PUT("rest/refer")
    fun updateReferrer(@Body request: ReferrerRequest) : Deferred<Response<com.google.gson.JsonObject?>>

    /**
     * The path ends with a slash; start and end go out as the from and to query parameters.
     */
    @GET("rest/refer/")
    fun getReferrals(@Query("from")start: Int, @Query("to")end: Int) : Deferred<Response<List<Refer>?>>

    /**
     * cardId is appended as a query parameter.
     */
    @GET("rest/cards/mycard/balance")
    fun getCardBalance(@Query("cardId")cardId: Long) : Deferred<Response<BalanceResponse?>>

    @GET("rest/star/balance")
    fun getStarsBalance() : Deferred<Response<StarsBalanceResponse?>>

    /**
     * The reply carries only a state response, not card data.
     */
    @POST("rest/cards/mycard/pushId")
    fun registerPushId(@Body request: PushIdRequest) : Deferred<Response<StateResponse?>>

    /**
     * Sends the same TicketRequest as buyParkingTicket to the stars endpoint, with its own
     * response type.
     */
    @POST("rest/parking/buyTicketByStars")
    fun buyParkingTicketByStars(@Body request: TicketRequest) : Deferred<Response<NetworkBuyTicketByStarsResponse?>>

    @POST("rest/star/earn")
    fun earnStars(@Body request: EarnRequest) : Deferred<Response<StarsEarnResponse?>>

}
