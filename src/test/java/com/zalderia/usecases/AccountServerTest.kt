/*
 * Runs the sign-in and card use cases from App's Koin graph against BackendServer. Each test
 * checks what the use cases return, what LocalDataSource keeps and which requests BackendServer
 * logged. The two error tests pass only by catching the expected exception: fail() inside the try
 * raises AssertionError, which neither catch clause matches, so a call that returns normally still
 * fails the test.
 */
package com.zalderia.usecases

import backend.BackendServer
import com.zalderia.datasource.LocalDataSource
import com.zalderia.p.cards.CardUc
import com.zalderia.p.cards.RegistrationUc
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.AuthException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in and card (PhoneApi, MyCardApi) through RegistrationUc/CardUc, and BaseRepository's
 * error paths as the server gives them.
 */
class AccountServerTest : ServerTestSupport() {

    // J13/J16: phone, SMS code, password, new card stored on the device
    @Test
    fun signInRegistersACardAndStoresIt() = runBlocking {
        val card = signInWithNewCard("+79110000001")
        assertTrue(card.cardIsFound())
        assertEquals("+79110000001", get<LocalDataSource>().getCredentials()!!.userName)
        val stored = get<CardUc>().getCurrentCard()!!
        // Comparing pairs checks card number and first name in one assertion and shows both on a
        // mismatch.
        assertEquals(card.cardNum to "Анна", stored.cardNum to stored.firstName)
        val refreshed = get<CardUc>().refreshCard(true)!!
        assertEquals(500.0, refreshed.balance, 0.0)
        // BackendServer logs the full request URI, query included, so only a balance request
        // carrying the new card's id matches.
        assertTrue(BackendServer.requests().any { it.path == "/mobile-mas/rest/cards/mycard/balance?cardId=${card.id}" })
    }

    @Test
    fun aWrongSmsCodeGivesCodeOne() = runBlocking {
        val registration = get<RegistrationUc>()
        registration.savePhoneNumber("+79110000002")
        // Picks a code that can never be the real one: if the server's code is 00000 the test
        // sends 11111, otherwise it sends 00000.
        val wrong = if (smsCodeFor("+79110000002") == "00000") "11111" else "00000"
        assertEquals(1, registration.changePassword("+79110000002", wrong)!!.code)
    }

    // 401 without stored credentials: AuthException
    @Test
    fun withoutCredentialsTheCardCallIsAnAuthError() = runBlocking {
        try {
            get<CardUc>().refreshCard(false)
            fail("no AuthException")
        } catch (e: AuthException) {
        }
    }

    // A 4xx body {"code","message"}: ApiException carrying both
    @Test
    fun anErrorBodyBecomesItsCodeAndMessage() = runBlocking {
        try {
            get<RegistrationUc>().savePhoneNumber("123")
            fail("no ApiException")
        } catch (e: ApiException) {
            assertEquals(9 to "Неверный номер телефона", e.exception.code to e.exception.message)
        }
    }
}
