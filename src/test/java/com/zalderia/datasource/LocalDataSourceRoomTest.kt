/*
 * Checks that LocalDataSource writes each table group and reads it back through a real BMSDatabase
 * on the Robolectric application. setUp builds the database and a LocalDataSource before every
 * test, and tearDown closes the database after it. Each test saves rows, saves again to see
 * whether the second write replaces or adds, and reads the result back through plain getters and
 * through the first value of the matching Flow.
 */
package com.zalderia.datasource

import android.app.Application
import com.zalderia.staff.domain.BankCardState
import com.zalderia.staff.domain.delivery.DeliveryGood
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.staff.models.ReferInfo
import com.zalderia.staff.room.BMSDatabase
import com.zalderia.staff.room.tables.DataBaseSpecialOffers
import com.zalderia.staff.room.tables.DatabaseBankCardData
import com.zalderia.staff.room.tables.DatabaseCard
import com.zalderia.staff.room.tables.DatabaseDeliveryAddress
import com.zalderia.staff.room.tables.DatabaseDeliveryGood
import com.zalderia.staff.room.tables.DatabaseDeliverySessionGood
import com.zalderia.staff.room.tables.DatabaseGiftCard
import com.zalderia.staff.room.tables.DatabaseNewsItem
import com.zalderia.staff.room.tables.Operation
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.staff.room.tables.Refer
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Room round trips through LocalDataSource on the app's own database (BMSDatabase.create and the
 * hand-kept BMSDatabase_Impl and DAO impls), one group per job's tables.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDataSourceRoomTest {

    private lateinit var database: BMSDatabase
    private lateinit var local: LocalDataSource

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        database = BMSDatabase.create(context)
        local = LocalDataSource(context, PreferenceManager(context), database)
    }

    @After
    fun tearDown() {
        // Closes the database that setUp opened, so the next test starts on a database it opens
        // itself.
        database.close()
    }

    // J17/J19/J31/J32: the card, the signed-in user and the operation history
    @Test
    fun cardUserAndOperations() = runBlocking {
        // Two saves leave one card: saveCard replaces the stored card instead of adding a second,
        // so the count is 1 and 7000002 is the card read back.
        local.saveCard(DatabaseCard(code = "0", cardNum = "7000001", phone = "79110000001", id = 5, balance = 12.5, amount = 100.0))
        local.saveCard(DatabaseCard(code = "0", cardNum = "7000002", phone = "79110000002", id = 6))
        assertEquals(1, local.getCountOfLocalCards())
        // The amount is set on the stored card: the float 250f reads back as the Double 250.0, and
        // the first card's amount of 100.0 is gone along with that card.
        local.updateCardLocalAmount(250f)
        val card = local.getCard()!!
        assertEquals("7000002", card.cardNum)
        assertEquals(250.0, card.amount, 0.0)
        // firstName was never set, and it must come back as an empty string, not null.
        assertEquals("", card.firstName)
        // The Flow's first emission must hold exactly the one card that getCard returned.
        assertEquals(listOf(card), local.getCardsFlow().first())

        // saveUserAuthData keeps a single user as well: after two saves only the second user's
        // name and phone are read back.
        local.saveUserAuthData(User(firstName = "Анна", phoneNumber = "79110000002", hasPlasticCard = true, rrn = "42"))
        local.saveUserAuthData(User(firstName = "Ирина", phoneNumber = "79110000003"))
        val user = local.getUserAuthData()!!
        assertEquals("Ирина" to "79110000003", user.firstName to user.phoneNumber)

        // updateOperationList replaces the whole list instead of appending, so after two calls
        // only the second call's single operation is left.
        local.updateOperationList(listOf(Operation(place = "Кафе", dateOperation = "01.02.2024 10:15:00", amountEarn = "5", state = "SUCCESS")))
        local.updateOperationList(listOf(Operation(place = "Аптека", amount = "300", extraAmount = null)))
        val operations = local.getOperations()
        assertEquals(1, operations.size)
        assertEquals("Аптека", operations[0].place)
        // A null extraAmount must stay null through storage.
        assertNull(operations[0].extraAmount)
        assertEquals(operations, local.getOperationsFlow().first())
    }

    // J20/J37/J38/J41, J07, J08, J19: places with their address and units, refers, offers, news
    @Test
    fun placesRefersOffersAndNews() = runBlocking {
        // The place fills its nested Address and its list fields and leaves pictures null, so the
        // equality check covers how each of these columns is stored and read back.
        val place = Place(
            id = 3, title = "Кафе", pushRadius = 150,
            address = Place.Address(city = "Санкт-Петербург", street = "Невский", house = "1", latitude = "59.93", longitude = "30.33"),
            units = listOf(Place.PlaceUnit("Кофе", "Зерно")), pictures = null, booking = true,
            webAddresses = listOf("https://a.example"), distance = 12.0, gisFirmId = "g1", networkId = 1
        )
        // A place saved without an address must come back with a null address.
        local.savePlaces(listOf(place, Place(id = 4, title = "Без адреса", address = null)))
        assertEquals(place, local.getPlace(3))
        assertNull(local.getPlace(4).address)
        assertEquals(listOf(Place.PlaceUnit("Кофе", "Зерно")), local.getPlaceUnits(3))
        // Saving places records a time, so lastTimePlacesUpdated must be above 0.
        assertTrue(local.lastTimePlacesUpdated > 0)
        // Saving only place 3 again removes place 4: savePlaces replaces the stored set instead of
        // merging into it.
        local.savePlaces(listOf(place))
        assertEquals(listOf(3), local.getPlaces().map { it.id })

        val info = ReferInfo().apply { timeType = "Day"; operationQuantity = 3 }
        local.saveRefers(listOf(Refer(internalId = 1, level = 1, referalInfoPerTimes = listOf(info))))
        // After the second save only one refer is left, and it is this one at level 2 with no
        // per-time info.
        local.saveRefers(listOf(Refer(internalId = 1, level = 2, referalInfoPerTimes = null)))
        val refers = local.getRefers()
        assertEquals(1, refers.size)
        assertEquals(2, refers[0].level)

        local.saveSpecialOffers(listOf(
            DataBaseSpecialOffers(id = 2, title = "Вторая", listOfRetailPointIds = listOf(3L, 4L), active = true),
            DataBaseSpecialOffers(id = 1, title = "Первая", listOfRetailPointIds = emptyList(), active = null)
        ))
        // The offers were saved as ids 2 then 1, and the Flow must return them as 1, 2, not in the
        // order they were saved.
        val offers = local.getSpecialOffersFlow().first()
        assertEquals(listOf(1L, 2L), offers.map { it.id })
        // offers[1] is id 2, whose list of Long retail point ids must survive storage.
        assertEquals(listOf(3L, 4L), offers[1].listOfRetailPointIds)
        // Both true and null must round trip, so a null active is not turned into false.
        assertEquals(true to null, offers[1].active to offers[0].active)

        local.saveNews(listOf(DatabaseNewsItem(title = "Акция", content = "Текст", networkId = 1, points = listOf("3"), images = null)))
        // saveNews replaces the earlier news: only this item is left, and its images list survives
        // while its points stay null.
        local.saveNews(listOf(DatabaseNewsItem(title = "Новость", content = "Другой", points = null, images = listOf("i.png"))))
        val news = local.getNewsFlow().first()
        assertEquals(listOf("Новость"), news.map { it.title })
        assertEquals(listOf("i.png"), news[0].images)
    }

    // J34/J35/J36: catalogue, cart and saved delivery addresses
    @Test
    fun deliveryGoodsCartAndAddresses() = runBlocking {
        local.saveGoods(listOf(DatabaseDeliveryGood(id = 10, name = "Пицца", price = 500), DatabaseDeliveryGood(id = 11, name = "Сок", price = 100)))
        val good = DeliveryGood(id = 10, name = "Пицца", price = 500)
        local.saveDeliverySessionGood(DatabaseDeliverySessionGood(DeliverySessionGood(1, good)))
        // The same good is saved with amount 1 and then amount 3, and the second row replaces the
        // first instead of adding up to 4.
        local.saveDeliverySessionGood(DatabaseDeliverySessionGood(DeliverySessionGood(3, good)))
        val session = local.mapSessionItems(local.getDeliverySessionGoodsFlow().first())
        assertEquals(listOf(3 to "Пицца"), session.map { it.amount to it.good?.name })
        local.clearDeliverySessionGoods()
        // After clearDeliverySessionGoods the Flow's next value is an empty list.
        assertTrue(local.getDeliverySessionGoodsFlow().first().isEmpty())

        val home = DatabaseDeliveryAddress(city = "СПб", location = "Невский 1", floor = "2", coordinates = listOf("59.9", "30.3"))
        local.saveDeliveryAddress(home)
        // Unlike the card and user tables, addresses add up: both stay until deleteDeliveryAddress
        // removes the one that equals home.
        local.saveDeliveryAddress(DatabaseDeliveryAddress(city = "СПб", location = "Садовая 5"))
        assertEquals(home, local.getDeliveryAddressesFlow().first().first { it.location == "Невский 1" })
        local.deleteDeliveryAddress(home)
        assertEquals(listOf("Садовая 5"), local.getDeliveryAddressesFlow().first().map { it.location })
    }

    // J25/J26, J16/J17, J33: gift cards, extra fields and bound bank cards
    @Test
    fun giftCardsExtraFieldsAndBankCards() = runBlocking {
        local.saveGiftCards(listOf(DatabaseGiftCard(id = 1, balance = "500", cardNum = "9900001")))
        assertEquals(listOf("9900001"), local.getGiftCards().map { it.cardNum })

        local.saveExtraFieldsData(listOf(ProfileExtraFieldData(key = "carBrand", value = "Лада")))
        // The single saveProfileExtraField adds to the fields saved before it, so both keys are
        // read back in save order.
        local.saveProfileExtraField(ProfileExtraFieldData(key = "gender", value = "Женский"))
        assertEquals(listOf("carBrand", "gender"), local.getProfileExtraFieldsFlow().first().map { it.key })

        val active = DatabaseBankCardData(bindingId = 1, cardMask = "4111**1111", bindingState = BankCardState.ACTIVE, limitPay = 1000)
        val inactive = DatabaseBankCardData(bindingId = 2, cardMask = "5555**4444", bindingState = BankCardState.INACTIVE)
        local.replaceBankCards(listOf(active, inactive))
        // Sorting by bindingId keeps the comparison independent of the order the cards are read
        // in.
        assertEquals(listOf(active, inactive), local.getBankCards().sortedBy { it.bindingId })
        local.deleteBankCard(active)
        // deleteBankCard removes only the card it is given, so the Flow shows the other one.
        assertEquals(listOf(inactive), local.getBankCardsFlow().first())
        // The active card is put back first, so deleteBankCards has to remove two cards to leave
        // the table empty.
        local.saveBankCard(active)
        local.deleteBankCards(listOf(active, inactive))
        assertTrue(local.getBankCards().isEmpty())
    }
}
