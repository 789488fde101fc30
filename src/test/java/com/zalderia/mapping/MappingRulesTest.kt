/*
 * Parses server JSON with a plain Gson into response types and checks the domain objects that the
 * mapping functions build from them, then the requests built back from those objects. Each test
 * feeds one JSON string, calls one mapping and asserts on the result field by field.
 */
package com.zalderia.mapping

import com.google.gson.Gson
import com.zalderia.staff.api.responses.StarGoodResponse
import com.zalderia.staff.models.clonesmodels.Currency
import com.zalderia.staff.models.clonesmodels.GetShowcaseGoodsRequest
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.staff.network.NetworkTicketResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The mapping rules the parking (J28) and stars (J21/J22) screens rest on, fed with server JSON as
 * Retrofit's Gson converter would parse it.
 */
class MappingRulesTest {

    private val gson = Gson()

    @Test
    fun parkingTicketTakesStatusRoundedHoursPricesAndFlatTariffs() {
        val response = gson.fromJson(
            """{"status":2,"entryTime":"2024-02-01 10:00:00","exitTime":"2024-02-01 11:20:00","sum":150.0,"sumStars":15.0,
               "tariffs":[{"tariffName":"День","items":[
                 {"name":"Первый час","count":1,"itemTime":1.0,"itemPrice":100.0,"itemPriceStars":10.0},
                 {"name":"Далее","count":1,"itemTime":1.0,"itemPrice":50.0,"itemPriceStars":5.0}]}]}""",
            NetworkTicketResponse::class.java
        )
        val ticket = response.toParkingTicket("123")
        // Status 2 must map to ACTIVATE.
        assertEquals(ParkingTicket.TicketStatus.ACTIVATE, ticket.status)
        assertEquals("123", ticket.number)
        // The stay from entry to exit is 80 minutes, and the duration is expected as 2 whole
        // hours.
        assertEquals(2L, ticket.duration)
        assertEquals(150.0 to 15.0, ticket.price to ticket.priceStars)
        // The items nested under their tariff group come out as one flat list, with a name and a
        // price for each.
        assertEquals(listOf("Первый час" to 100.0, "Далее" to 50.0), ticket.tariffs.map { it.name to it.price })
        // The parking request built back from the ticket must carry the same number, here 123.
        assertEquals(ticket.number, ticket.toParkingRequest(true).ticketNumber)
    }

    @Test
    fun starGoodTakesItsFirstCertificateAndCurrencyName() {
        val response = gson.fromJson(
            """{"_id":"g1","id":101,"name":"Кофе","jpg_url":"https://media.example/c.png","category":["Еда","Кафе"],
               "certificates":[{"_id":"c101","nominal":30,"currency":"star","bonus":"10%","how_to":"Покажите код"},
                               {"_id":"c999","nominal":99,"currency":"bonus"}]}""",
            StarGoodResponse::class.java
        )
        val good = response.toStarGood()
        // Of the two certificates only the first, c101, is used: it gives the id, the price 30 and
        // the Star currency. Of the two categories only the first is kept.
        assertEquals(Currency.Star, good.currency)
        assertEquals(30, good.price)
        assertEquals("c101" to "Еда", good.certificateId to good.category)
        assertEquals("https://media.example/c.png" to "Покажите код", good.imageUrl to good.howToGet)
        // The buy request sends the currency back as star, the same string it arrived as.
        assertEquals("star", good.toBuyRequest("a@b.example", "79110000001").type)
    }

    @Test
    fun showcaseFilterSendsAPriceRangeOnlyWithBothBounds() {
        // With both bounds, 10 and 50, the request carries a price range; with only priceStart the
        // range is null, so a single bound is dropped.
        val full = GetShowcaseGoodsRequest(0, 20, "name", "79110000001", "Еда", null, "star", 10, 50).toGetStarGoodsRequest()
        assertEquals(10 to 50, full.price!!.priceStart to full.price!!.priceEnd)
        assertNull(GetShowcaseGoodsRequest(0, 20, "name", null, priceStart = 10).toGetStarGoodsRequest().price)
    }
}
