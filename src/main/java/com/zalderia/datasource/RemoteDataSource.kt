/*
 * Gathers the app's server calls behind one class built from injected API interfaces, a preference
 * store and a context. Most methods forward to a single API interface and return its Deferred or
 * call result unchanged, sometimes first wrapping plain arguments in a request object. A few
 * methods read stored preferences to shape the call: the place list picks the member or guest API
 * by a saved registration phone, delivery orders take a cutlery count and a fast-delivery flag,
 * and the Karo call takes its endpoint from preferences. loadConfig is the only suspending method;
 * it builds a fresh client per config address and tries the addresses in list order until one
 * returns a successful response with a body.
 */
package com.zalderia.datasource

import android.content.Context
import com.zalderia.network.api.AppApi
import com.zalderia.network.api.DeliveryApi
import com.zalderia.network.api.ExtraFieldApi
import com.zalderia.network.api.ExtraPaymentCardApi
import com.zalderia.network.api.GiftCardApi
import com.zalderia.network.api.KaroApi
import com.zalderia.network.api.MyCardApi
import com.zalderia.network.api.PhoneApi
import com.zalderia.network.api.PlaceApi
import com.zalderia.network.api.PlaceholderApi
import com.zalderia.network.api.ReservationApi
import com.zalderia.network.api.SpecialOffersApi
import com.zalderia.network.api.StarGoodsApi
import com.zalderia.staff.api.requests.BuyStarGoodRequest
import com.zalderia.staff.api.requests.CardRequest
import com.zalderia.staff.api.requests.CardWithCheckRequest
import com.zalderia.staff.api.requests.CardWithSocialRequest
import com.zalderia.staff.api.requests.CodeRequest
import com.zalderia.staff.api.requests.DeleteExtraFieldDataRequest
import com.zalderia.staff.api.requests.EarnRequest
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.api.requests.ExtraPaymentConfigRequest
import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.staff.api.requests.GetBoughtStarGoodsRequest
import com.zalderia.staff.api.requests.GetStarGoodsRequest
import com.zalderia.staff.api.requests.GooglePayBindRequest
import com.zalderia.staff.api.requests.PushIdRequest
import com.zalderia.staff.api.requests.ReferrerRequest
import com.zalderia.staff.api.requests.ReservationRequest
import com.zalderia.staff.api.requests.TicketRequest
import com.zalderia.staff.api.requests.UpdateCardRequest
import com.zalderia.staff.api.requests.delivery.DeliveryAddressRequest
import com.zalderia.staff.api.requests.delivery.DeliveryConfirmCardPaymentRequest
import com.zalderia.staff.api.requests.delivery.DeliveryOrderRequest
import com.zalderia.staff.api.requests.delivery.DeliveryRangeRequest
import com.zalderia.staff.api.requests.delivery.DeliveryShortenedGoodRequest
import com.zalderia.staff.api.requests.delivery.DeliveryUserRequest
import com.zalderia.staff.api.requests.delivery.DeliveryZonePropertiesRequest
import com.zalderia.staff.api.responses.BoughtStarGoodListResponse
import com.zalderia.staff.api.responses.BoughtStarGoodsCountResponse
import com.zalderia.staff.api.tools.OkHttpProvider
import com.zalderia.staff.api.tools.RetrofitFactory
import com.zalderia.staff.models.PlacePoint
import com.zalderia.staff.models.Salt
import com.zalderia.staff.network.NetworkCard
import com.zalderia.staff.room.tables.Operation
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

/**
 * The remote data source.
 */
class RemoteDataSource(
        private val context: Context,
        private val sharedPreferenceManager: PreferenceManager,
        private val service: MyCardApi,
        private val extraFieldService: ExtraFieldApi,
        private val deliveryService: DeliveryApi,
        private val giftService: GiftCardApi,
        private val starsService: StarGoodsApi,
        private val reservationService: ReservationApi,
        private val guestService: PlaceApi,
        private val authService: PhoneApi,
        private val geoService: PlaceholderApi,
        private val karoService: KaroApi,
        private val paymentsService: ExtraPaymentCardApi,
        private val specialOffersService: SpecialOffersApi
) : DataSourceBase() {

    /**
     * The order of this list is the order loadConfig tries the addresses, so the first entry is
     * preferred whenever it answers with a body; the list must stay non-empty for loadConfig's
     * final non-null assertion to hold.
     */
    private val endpoints = listOf(
            "https://config1.loyalty.example/cmp/v2/",
            "https://config2.loyalty.example/cmp/v2/",
            "https://config3.loyalty.example/cmp/v2/"
    )

    /**
     * Builds a Google Play services client with the location API each time a data source is
     * constructed, using the same context the config calls use.
     */
    init {
        val builder = GoogleApiClient.Builder(context)
        builder.addApi(LocationServices.API)
        builder.build()
    }


    fun getCards(): Deferred<Response<NetworkCard?>> {
        return service.getCard()
    }

    /**
     * Unpacks the request into separate phone, sort, size and page arguments in that order, so a
     * new filter field on the request has no effect until it is passed here too.
     */
    fun getBoughtStarGoods(request: GetBoughtStarGoodsRequest): Deferred<Response<BoughtStarGoodListResponse?>> {
        return starsService.getBoughtStarGoods(request.phone, request.sort, request.size, request.page)
    }

    fun getBoughtStarGoodsCount(phone: String): Deferred<Response<BoughtStarGoodsCountResponse?>> {
        return starsService.getBoughtStarGoodsCount(phone)
    }

    fun getPlacePoints(): Deferred<Response<List<PlacePoint>?>> {
        return guestService.getPoints()
    }

    // Этот метод - получает журнал операций
    fun getOperations(): Deferred<Response<List<Operation>?>> {
        return service.getOperations()
    }

    fun getSalt(): Deferred<Response<Salt?>> {
        return service.getSalt()
    }


    fun getPlaces(): Deferred<Response<List<Place>?>> {
        // The stored registration phone decides which API serves the places: a non-empty saved
        // phone selects the card API's address list, while a missing key falls back to the default
        // and goes to the guest API. The choice is made on every call, so registering or logging
        // out switches the source for the next load.
        return if (sharedPreferenceManager.getString2("registrationPhone", "") != "")
            service.getAddresses() else guestService.getAddresses()
    }

    fun getDeliveryPoints() = deliveryService.getCatalog()

    fun getGiftCards() = giftService.getGiftCards()

    fun getGiftNames() = giftService.getGiftCardImages()

    fun getRefers(page: Int, size: Int) = service.getReferrals(page, size)

    // Получки информации о состоянии баланса
    fun getBalance(id: Long) = service.getCardBalance(id)

    /**
     * The caller's argument order differs from the gift API's: isExtraPaymentEnabled is passed
     * before background, so both positions must be kept matched if either signature changes.
     */
    fun createGiftCard(amount: RequestBody, phone: RequestBody, congratulation: RequestBody, background: MultipartBody.Part, isExtraPaymentEnabled: RequestBody) = giftService.createGiftCard(amount, phone, congratulation, isExtraPaymentEnabled, background)

    fun getCardBindingStatus(id: Long) = paymentsService.deleteBindingCardV2(id)

    fun getTicket(ticketNumber: String) = service.getParkingTicket(ticketNumber)

    fun earnStars(value: EarnRequest) = service.earnStars(value)

    fun getCardBinding() = paymentsService.getBindingCard()

    fun buyTicket(ticketRequest: TicketRequest) = service.buyParkingTicket(ticketRequest)

    fun buyTicketByStars(ticketRequest: TicketRequest)= service.buyParkingTicketByStars(ticketRequest)

    fun getChangeBankCard(id: Long) = paymentsService.deleteBindingCard(id)

    fun getCardBindingTemplate(id: Long) = paymentsService.activateBindingCard(id)

    fun getBankCardBinding() = paymentsService.getBindCard()

    fun getDeliveryMap() = deliveryService.getDeliveryZones()

    /**
     * The coordinate strings are sent as they are, wrapped in a zone-properties request; no
     * parsing or validation happens here.
     */
    fun getDeliveryZoneProperties(coordinates: List<String>) = deliveryService.updateDeliveryZones(DeliveryZonePropertiesRequest(coordinates))

    fun getStarGood(id: Long) = starsService.getStarGood(id)

    /**
     * The caller supplies page before size, but the stars API receives sort, size, page, so
     * swapping these when editing either side would silently request the wrong page.
     */
    fun getStarGoods(sort: String, page: Int, size: Int, request: GetStarGoodsRequest) = starsService.getStarGoods(sort, size, page, request)

    fun getStarsBalance() = service.getStarsBalance()

    fun bindGooglePay(token: String) = paymentsService.bindGooglePay(GooglePayBindRequest(token))

    fun getSpecialOffers() = specialOffersService.getSpecialOffers()

    /**
     * The phone number travels as its own argument while only the code goes into the request body;
     * verifyPhone must have been called first for a code to exist.
     */
    fun confirmPhoneCode(phoneNumber: String, code: String) = authService.approvePhone(phoneNumber, CodeRequest(code))

    fun verifyPhone(phoneNumber: String) = authService.requestPhoneToken(phoneNumber)

    fun getSpecialOffersTemplate(id: Long) = specialOffersService.changeSpecialOfferActivation(id)

    /**
     * The endpoint is read from preferences on every call, so a value saved later takes effect on
     * the next request without rebuilding this class.
     */
    fun getKaroData() = karoService.getKaroData(sharedPreferenceManager.getString2("karoApiEndpoint", ""))

    // Опрашивает адреса по очереди; если ни один не ответил успешно, возвращает ответ последнего
    suspend fun loadConfig(): Response<JsonObject?> {
        // The loop never breaks; once this flag is set the remaining addresses are skipped with
        // continue, so response keeps the successful one. Example: the first address returns 503,
        // the second 200 with a body, and the third is never called.
        var isSuccess = false
        var response: Response<JsonObject?>? = null
        for (url in endpoints) {
            if (isSuccess)
                continue
            // A new OkHttp client of the COMMON type and a new service are built for each address
            // tried, so no connection state is shared between attempts.
            val api = RetrofitFactory.getServiceInstance(
                AppApi::class.java,
                url,
                OkHttpProvider.provideClient(context, sharedPreferenceManager, OkHttpProvider.HttpClientType.COMMON)
            )
            // The app's own package name is the key the config server is asked for, so builds with
            // different package names get different configs.
            val appId = context.packageName
            // If the Deferred completes with an exception, await rethrows it and the loop ends at
            // once, so later addresses are not tried and no response is returned.
            response = api.getByAppId(appId).await()
            // A success status with a null body counts as a failure here, so the next address is
            // still tried.
            if (response.isSuccessful && response.body() != null)
                isSuccess = true
        }
        // When no endpoint succeeded, the last endpoint's failed response is returned, so the
        // caller sees the error and keeps the config it has.
        return response!!
    }

    fun getDeliveryRange(request: DeliveryRangeRequest) = deliveryService.getDeliveryRange(request)

    /**
     * Cutlery count and the fast-delivery flag come from preferences, defaulting to 1 and false
     * when unset, rather than from the arguments. This request is built the same way as in
     * createDeliveryOrder, so a field added to one must be added to the other.
     */
    fun createDeliveryCardPayment(userRequest: DeliveryUserRequest, date: String, addressRequest: DeliveryAddressRequest,
                                  deliveryGoods: List<DeliveryShortenedGoodRequest>?, deliveryTime: Int, paymentType: String, successUrl: String) =
            deliveryService.createCardPaymentOrder(DeliveryOrderRequest(userRequest, addressRequest, deliveryGoods, deliveryTime, sharedPreferenceManager.getInt(
                    "deliveryCutleryCount", 1), date, sharedPreferenceManager.getBoolean("deliveryFast", false), paymentType, successUrl))

    /**
     * Builds the same order request as createDeliveryCardPayment but sends it to the plain order
     * call rather than the card-payment one.
     */
    fun createDeliveryOrder(userRequest: DeliveryUserRequest, date: String, addressRequest: DeliveryAddressRequest,
                            deliveryGoods: List<DeliveryShortenedGoodRequest>?, deliveryTime: Int, paymentType: String, successUrl: String) =
            deliveryService.createDeliveryOrder(DeliveryOrderRequest(userRequest, addressRequest, deliveryGoods, deliveryTime, sharedPreferenceManager.getInt(
                    "deliveryCutleryCount", 1), date, sharedPreferenceManager.getBoolean("deliveryFast", false), paymentType, successUrl))

    fun sendFeedback(feedbackRequest: FeedbackRequest) = guestService.sendFeedback(feedbackRequest)

    fun sendPushId(pushIdRequest: PushIdRequest) = service.registerPushId(pushIdRequest)

    fun getExtraFieldData() = extraFieldService.getExtraFields()

    fun saveExtraFieldData(request: ExtraFieldDataRequest) = extraFieldService.addExtraField(request)

    /**
     * Only the id is sent, wrapped in a referrer request.
     */
    fun sendReferrer(id: Long) = service.updateReferrer(ReferrerRequest(id))

    fun updateCard(card: NetworkCard) = service.updateCard(UpdateCardRequest(card))

    /**
     * Sends the plastic card number together with a receipt's RRN in one request, so both values
     * are needed for the card lookup.
     */
    fun checkCard(plasticCard: String, rrn: String) = service.updateCardByNumber(CardWithCheckRequest(plasticCard, rrn))

    fun createCardWithSocial(request: CardWithSocialRequest) = service.updateCardBySocial(request)

    fun buyStarGood(buyRequest: BuyStarGoodRequest) = starsService.buyStarGood(buyRequest)

    /**
     * The config travels in the body and the id as a separate argument, in the same order as the
     * payments API expects.
     */
    fun changeBankCard(extraPaymentConfigRequest: ExtraPaymentConfigRequest, id: Long) = paymentsService.updateBindingCard(extraPaymentConfigRequest, id)

    /**
     * The bill id is wrapped in a confirmation request after a card-payment order has been
     * created.
     */
    fun confirmDeliveryCardPayment(billId: String) = deliveryService.confirmCardPayment(DeliveryConfirmCardPaymentRequest(billId))

    fun getPlacePointsNews() = guestService.getPointsNews()

    /**
     * Wraps the card the same way updateCard does but calls the create endpoint instead.
     */
    fun createCard(card: NetworkCard) = service.createCard(CardRequest(card))

    fun deleteExtraFieldData(data: DeleteExtraFieldDataRequest) = extraFieldService.deleteExtraFields(data)

    /**
     * The reservation request is forwarded without changes to the reservation API.
     */
    fun createReservation(request: ReservationRequest) = reservationService.createReservation(request)

}
