/*
 * Drives one use case per API family, each taken from App's Koin graph, against BackendServer.
 * Each test then checks the returned values, what LocalDataSource or PreferenceManager holds and
 * which requests BackendServer logged. Tests that need a card first call signInWithNewCard with a
 * phone number no other test here uses. Logged paths are full request URIs with their query
 * strings, so exact path matches only fit calls made without a query.
 */
package com.zalderia.usecases

import android.content.ContextWrapper
import backend.BackendServer
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.staff.repository.config.ConfigRepositoryImpl
import com.zalderia.p.booking.BookingUc
import com.zalderia.places.location.PlaceLocator
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.domain.BookingData
import com.zalderia.staff.domain.CreatingGiftCardFull
import com.zalderia.staff.domain.delivery.DeliveryAddress
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.clonesmodels.GetShowcaseGoodsRequest
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.usecases.delivery.DeliveryUc
import com.zalderia.usecases.extrafield.ExtraFieldUc
import com.zalderia.usecases.giftcard.GiftCardUc
import com.zalderia.usecases.init.IntroUc
import com.zalderia.usecases.news.NewsUc
import com.zalderia.usecases.parking.ParkingUc
import com.zalderia.usecases.payment.PaymentUseCase
import com.zalderia.usecases.qrpayment.QrPaymentUc
import com.zalderia.usecases.specialoffers.SpecialOffersUc
import com.zalderia.usecases.stars.StarsUc
import com.zalderia.usecases.userpush.UserPushUc
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import java.io.File
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

/**
 * One call per API family, from the use case the screens call through its repository to the
 * server stand-in, checking what comes back and what the device keeps.
 */
class ServicesServerTest : ServerTestSupport() {

    /**
     * Overrides nothing, so every RequestErrorHandler callback keeps the interface's default body;
     * the test that must see an error builds its own handler instead.
     */
    private val handler = object : RequestErrorHandler {}

    /**
     * True when any logged call hit this exact host and path; the path is compared whole, so a
     * call with an extra query string does not count.
     */
    private fun called(host: String, path: String) =
        BackendServer.requests().any { it.host == host && it.path == path }

    // AppApi: a config older than a day is fetched again at start (J01)
    @Test
    fun staleConfigIsFetchedFromTheConfigServer() = runBlocking {
        get<PreferenceManager>().putBoolean2("firstStart", false)
        get<IntroUc>().initialize(handler)
        assertTrue(called("config1.loyalty.example", "/cmp/v2/${context.packageName}"))
        assertTrue(get<LocalDataSource>().lastUpdateTime > 0)
    }

    // AppApi: when no config server answers, the saved config stays (it was overwritten with {})
    @Test
    fun aFailedConfigDownloadKeepsTheSavedConfig() = runBlocking {
        val local = get<LocalDataSource>()
        val saved = local.getServerConfig()
        // Wraps App but reports another package name, so only code handed this wrapper builds its
        // config path from that name; App and the shared LocalDataSource are unchanged.
        val unknownApp = object : ContextWrapper(context) {
            override fun getPackageName() = "com.example.unknown"
        }
        // The first argument is the wrapper; the other thirteen come from Koin, each get()
        // resolving the type the constructor expects at that position.
        val remote = RemoteDataSource(unknownApp, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        var reported = false
        // The handler only records that requestWithError ran, so the test can assert both that
        // loadConfig returned null and that the failure was reported.
        val result = ConfigRepositoryImpl(context, local, remote).loadConfig(object : RequestErrorHandler {
            override suspend fun requestWithError() {
                reported = true
            }
        })
        assertEquals(null to true, result to reported)
        assertEquals(saved, local.getServerConfig())
        // Exactly three requests for the unknown package's path must be logged; BackendServer's
        // router sends three config host names, numbered 1 to 3, to the same handler.
        assertEquals(3, BackendServer.requests().count { it.path == "/cmp/v2/com.example.unknown" })
    }

    // PlaceApi: places for a guest, with their network ids from rest/points (J37)
    @Test
    fun guestPlacesAreFetchedMergedAndStored() = runBlocking {
        val places = get<PlaceLocator>().getPlaces(null, true, handler)
        assertTrue(places.isNotEmpty())
        assertTrue(places.all { it.networkId != null })
        // Compared as id sets, so list order and repeated ids do not matter; the stored places
        // must hold exactly the ids returned.
        assertEquals(places.map { it.id }.toSet(), get<LocalDataSource>().getPlaces().map { it.id }.toSet())
        assertTrue(called("mas.srv.example", "/mobile-mas/rest/points"))
    }

    // MyCardApi parking: a ticket and its paid purchase (J28)
    @Test
    fun parkingTicketIsReadAndPaidWithBonuses() = runBlocking {
        signInWithNewCard("+79110000011")
        val parking = get<ParkingUc>()
        val ticket = parking.getParkingTicket("1000200030004000500060007001")
        assertEquals(ParkingTicket.TicketStatus.ACTIVATE, ticket.status)
        assertTrue(ticket.price > 0)
        assertEquals("success", parking.buyTicket(ticket, false).state)
    }

    // MyCardApi push id: stored once the server accepted it (J12)
    @Test
    fun pushTokenIsSentOnce() = runBlocking {
        signInWithNewCard("+79110000012")
        get<UserPushUc>().updateUser("fcm-token-1", "android")
        // The same token is sent a second time; the count of one request below proves this second
        // call never reached the server.
        get<UserPushUc>().updateUser("fcm-token-1", "android")
        assertEquals("fcm-token-1", get<LocalDataSource>().getPushCode())
        assertEquals(1, BackendServer.requests().count { it.path == "/mobile-mas/rest/cards/mycard/pushId" })
    }

    // ExtraFieldApi: sent fields come back on refresh (J16/J17)
    @Test
    fun extraFieldsAreSentAndReadBack() = runBlocking {
        signInWithNewCard("+79110000013")
        val fields = get<ExtraFieldUc>()
        fields.updateExtraField(ExtraFieldDataRequest(listOf(ProfileExtraFieldData(key = "carBrand", value = "Лада"))))
        // Emptying the local extra fields here means the field read below cannot come from the
        // local copy written before; it has to arrive again from the server.
        get<LocalDataSource>().saveExtraFieldsData(emptyList())
        fields.deleteExtraFields()
        assertEquals(listOf("carBrand" to "Лада"), fields.extraFields.first().map { it.key to it.value })
    }

    // ExtraPaymentCardApi: a card bound through the payment page is synced to the device (J33)
    @Test
    fun boundBankCardIsSynced() = runBlocking {
        signInWithNewCard("+79110000014")
        val payments = get<PaymentUseCase>()
        val formUrl = payments.bindBankCard().formUrl!!
        (URL(formUrl).openConnection() as HttpsURLConnection).apply { instanceFollowRedirects = false }.responseCode
        payments.syncBankCards()
        assertEquals(1, payments.getBankCards().first().size)
    }

    // GiftCardApi: backgrounds, a new gift card and the history that shows it (J25/J26)
    @Test
    fun createdGiftCardAppearsInTheHistory() = runBlocking {
        signInWithNewCard("+79110000015")
        val giftCards = get<GiftCardUc>()
        giftCards.refreshGiftCards()
        val backgrounds = giftCards.getGiftCards().first()
        assertEquals(3, backgrounds.size)
        val image = File(context.cacheDir, "gift.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val created = giftCards.createGiftCard(CreatingGiftCardFull(300, "+79110000099", "С праздником!", image, false))
        assertEquals(300.0, created.balance, 0.0)
        // Compares only the text before the first dot, so a history balance of 300.0 or 300 both
        // give 300; the history must hold exactly this one card.
        assertEquals(listOf("300"), giftCards.fetchHistory().map { it.balance.substringBefore('.') })
    }

    // StarGoodsApi: the page and size asked for reach the server (J21); an unknown good is an
    // error inside a 200 answer (J22)
    @Test
    fun showcasePageAndUnknownGood() = runBlocking {
        val card = signInWithNewCard("+79110000016")
        val stars = get<StarsUc>()
        val goods = stars.getShowcaseGoods(GetShowcaseGoodsRequest(0, 2, "name", card.phone))
        assertEquals(2, goods.goods.size)
        // Uses contains because the logged path is the whole URI; size=2&page=0 must appear
        // adjacent and in that order.
        assertTrue(BackendServer.requests().any { it.host == "www.google.com" && it.path.contains("size=2&page=0") })
        try {
            stars.getStarGood(999)
            fail("no ApiException")
        } catch (e: ApiException) {
            assertEquals("Товар не найден", e.exception.message)
        }
    }

    // DeliveryApi: catalogue refresh and a cash order (J35/J36)
    @Test
    fun catalogueAndCashOrder() = runBlocking {
        signInWithNewCard("+79110000017")
        val delivery = get<DeliveryUc>()
        delivery.resetDelivery()
        // first throws NoSuchElementException if the catalogue lacks a good with id 1, failing the
        // test before any order is made.
        val pizza = delivery.getGoods().first().first { it.id == 1L }
        val orderId = delivery.makeOrder(
            "+79110000017", "anna@example.com", "Анна", "2030-01-01T12:00:00",
            DeliveryAddress(city = "Санкт-Петербург", location = "Невский 1", coordinates = listOf("59.93", "30.33")),
            listOf(DeliverySessionGood(2, pizza)), "cash", "https://www.google.ru/"
        )
        // The order id comes back as a String and must parse as an Int, so a non-numeric id or one
        // beyond Int range fails.
        assertTrue(orderId.toIntOrNull() != null)
    }

    // ReservationApi: a booked table (J40)
    @Test
    fun tableIsBooked() = runBlocking {
        val result = get<BookingUc>().book(BookingData("Кафе", "Невский 1", "Анна", "+79110000018", "2030-01-01", "19:00", 2, 1))
        assertTrue(result.isSuccessful)
        // Takes the first logged call to the reservation host; first throws if the booking never
        // reached it.
        val body = BackendServer.requests().first { it.host == "admin.example" }.body
        // The body must be compact JSON with placeId as the number 1 and persons as the string
        // "2". A space after a colon or an unquoted person count fails the check.
        assertTrue(body.contains("\"placeId\":1") && body.contains("\"persons\":\"2\""))
    }

    // KaroApi and PlaceApi news: films and news refreshed into the local store (J19)
    @Test
    fun filmsAndNewsAreRefreshed() = runBlocking {
        val news = get<NewsUc>()
        news.refreshFilms()
        assertEquals("Северный ветер", news.getKaroFilms().first().first().name)
        // Refreshing films must leave the news list empty, so the items checked after refreshNews
        // come from that call alone.
        assertTrue(news.getNewsItems().first().isEmpty())
        news.refreshNews()
        assertTrue(news.getNewsItems().first().isNotEmpty())
    }

    // SpecialOffersApi: offers stored, one switched on the server (J08)
    @Test
    fun specialOffersAreStoredAndToggled() = runBlocking {
        signInWithNewCard("+79110000019")
        val offers = get<SpecialOffersUc>()
        offers.refreshOffers()
        val first = offers.getSpecialOffers().first().first()
        // A null id fails here with NullPointerException; the same id must then be the last path
        // segment of the logged activation call.
        offers.hideOffer(first.id!!)
        assertTrue(called("mas.srv.example", "/mobile-mas/rest/specialUnits/changeActivationState/${first.id}"))
    }

    // PlaceApi registration and QrPaymentApi: temporary credentials, then the card's balances (J27)
    @Test
    fun qrPaymentCredentialsAndBalances() = runBlocking {
        signInWithNewCard("+79110000020")
        val qr = get<QrPaymentUc>()
        val credentials = qr.getCredentials()
        // The returned login must equal the stored temporaryLogin preference; the default is an
        // empty string, so a missing preference passes only if the login is empty too.
        assertEquals(credentials.login, get<PreferenceManager>().getString2("temporaryLogin", ""))
        assertTrue(qr.getBalances().isNotEmpty())
    }
}
