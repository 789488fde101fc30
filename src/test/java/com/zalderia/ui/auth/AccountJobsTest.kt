/*
 * Drives the account flows through MainActivity under Robolectric: phone sign-in with an SMS code,
 * the wrong-code dialog and the resend cooldown, the SMS Retriever consent path, VK and Facebook
 * sign-in, card registration on either pager page, profile edits, notification switches and
 * phone-screen validation. Small view extensions find a shown view by id, type into it or tap it,
 * and call idle() after each action so the main looper settles before the next step reads the
 * screen. Progress is checked by the navigation destination and by counting recorded server calls.
 * The helpers build on each other (openSignIn, then sendPhone, then signInByPhone), and later
 * tests start from their end states.
 */
package com.zalderia.ui.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalderia.RegistrationStore
import com.zalderia.p.cards.RegistrationUc
import com.zalderia.repository.registration.RegistrationRepository
import com.zalderia.myautoservice.R
import com.zalderia.testing.AppTestSupport
import com.zalderia.testing.FacebookLoginActivity
import com.zalderia.ui.main.MainActivity
import com.zalderia.ui.widgets.profilefields.RadioExtraFieldView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.vk.api.sdk.VK
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.component.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class AccountJobsTest : AppTestSupport() {

    /**
     * The number as the server paths carry it: sendPhone types the ten digits 9001234567, the
     * requests go to rest/phones/79001234567/..., and the screen shows the same number as +7 (900)
     * 123-45-67.
     */
    private val phone = "79001234567"

    /**
     * The lookup yields null while the view is missing or hidden, so waitFor keeps asking; a
     * hidden view with the same id is never returned.
     */
    private fun View.find(id: Int): View = waitFor { findViewById<View>(id)?.takeIf { it.isShown } }
    private fun MainActivity.tap(id: Int) = window.decorView.tap(id)
    /**
     * idle() after the click lets the work the click posted to the main looper run before the
     * caller reads the screen.
     */
    private fun View.tap(id: Int) { find(id).performClick(); idle() }
    private fun View.type(id: Int, text: String) { (find(id) as EditText).setText(text); idle() }
    private fun MainActivity.type(id: Int, text: String) = window.decorView.type(id, text)
    private fun MainActivity.text(id: Int) = (window.decorView.find(id) as TextView).text.toString()
    /**
     * Compares the NavController's current destination id, so it passes only once navigation has
     * finished.
     */
    private fun MainActivity.at(destination: Int) = waitFor { currentDestination() == destination }
    /**
     * A substring match, so posts("rest/phones") counts token and approving calls alike; a count
     * of 0 there means no POST went to any phone path.
     */
    private fun posts(path: String) = serverCalls().count { it.startsWith("POST") && it.contains(path) }
    /** The texts the dialog on screen shows. */
    private fun dialogText(): String {
        // Flattens the dialog's view tree depth first into the texts of its TextViews; other
        // leaves add nothing.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Only a dialog that is still showing counts, so a dismissed dialog is skipped and the
        // wait goes on until a new one appears; the texts are joined with "|".
        return texts(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.window!!.decorView).joinToString("|")
    }

    /** From the launcher: the account tab, the unregistered screen's register button, the phone screen. */
    private fun openSignIn(): MainActivity {
        val main = launchAfterFirstStart()
        main.clickTab(R.id.account)
        // A fresh start is not signed in, so the account tab shows the unregistered screen, and
        // only that screen has the register button.
        main.at(R.id.userUnregisteredFragment)
        main.tap(R.id.register_button)
        main.at(R.id.authStartFragment)
        return main
    }

    /**
     * The digits are typed without the country code; the agreement box is checked directly instead
     * of tapped.
     */
    private fun MainActivity.sendPhone(digits: String = "9001234567") {
        type(R.id.input_text_phone, digits)
        (window.decorView.find(R.id.checkbox_registration_agree) as CompoundButton).isChecked = true
        tap(R.id.button_send_phone)
        at(R.id.authCheckCodeFragment)
        // Exactly one token request: a second one would mean the send went out twice.
        waitFor { posts("rest/phones/$phone/token") == 1 }
    }

    /** Signs in by phone with a new number: the app lands on card registration. */
    private fun signInByPhone(): MainActivity = openSignIn().apply {
        sendPhone()
        // Typing the full code is enough: the code screen checks it without a further tap.
        type(R.id.pin_view_code, smsCodeFor(phone))
        // A number with no card lands on card registration, not on the main screen.
        at(R.id.authRegistrationFragment)
    }

    @Test
    fun j13_signInByPhoneStoresTheCredentials() {
        signInByPhone()
        // One approving call: the code was checked once on the server.
        assertEquals(1, posts("rest/phones/$phone/approving"))
        assertTrue(RegistrationStore.hasRegistrationPhone())
        // The stored credentials use the full number, with the leading 7, as their user name.
        assertEquals(phone, get<RegistrationUc>().getCredentials()!!.userName)
    }

    @Test
    fun j13_wrongCodeShowsTheDialogAndResendWaitsOutTheCooldown() {
        val main = openSignIn()
        main.sendPhone()
        // The code screen's title repeats the number in its formatted form.
        assertTrue(main.text(R.id.title).contains("+7 (900) 123-45-67"))
        // Picks a code that cannot be the right one: 22222 if the right code is 11111, otherwise
        // 11111.
        main.type(R.id.pin_view_code, if (smsCodeFor(phone) == "11111") "22222" else "11111")
        assertTrue(dialogText().contains(app.getString(R.string.error_wrong_code_message)))
        // After a wrong code the pin field is emptied so the user can type again.
        assertEquals("", main.text(R.id.pin_view_code))
        // Nothing is stored for a wrong code.
        assertFalse(RegistrationStore.hasRegistrationPhone())
        // The countdown shows instead of the resend button until the minute is over.
        assertFalse(main.findViewById<View>(R.id.button_repeat_code).isShown)
        // A minute passes: the looper's clock runs the countdown, the wall clock dates the last code back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // Without this shift the resend check reads the last send as recent, even though the
        // countdown has run out.
        get<RegistrationRepository>().lastUpdate -= 61_000
        assertEquals("Отправить код ещё раз", main.text(R.id.button_repeat_code))
        main.tap(R.id.button_repeat_code)
        // A second token call shows the resend reached the server.
        waitFor { posts("rest/phones/$phone/token") == 2 }
    }

    @Test
    fun j14_theRetrievedSmsFillsTheCodeAndSignsIn() {
        // The code screen registers its SMS receiver without an export flag, which Android 14 refuses from apps targeting 34.
        assertEquals(33, app.applicationInfo.targetSdkVersion)
        val main = openSignIn()
        main.sendPhone()
        // What Play services broadcast once an SMS came: the consent screen to start.
        main.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(android.os.Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("consent"))
        }))
        idle()
        // The consent intent started for a result, taken off Robolectric's queue of started
        // activities.
        val started = waitFor { shadowOf(main).nextStartedActivityForResult }
        assertEquals("consent", started.intent.action)
        // The message holds another number after the code; landing on registration with one
        // approving call shows the code was read from it correctly.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Ваш код ${smsCodeFor(phone)}, номер 123456"))
        main.at(R.id.authRegistrationFragment)
        assertEquals(1, posts("rest/phones/$phone/approving"))
    }

    @Test
    fun j15_vkSignInConfirmsTheDataAndChecksTheCode() {
        val main = openSignIn()
        // On a device the Facebook SDK's init provider has run by now; Robolectric runs no providers.
        com.facebook.FacebookSdk.sdkInitialize(app)
        // The VK button starts an activity for a result; its intent is handed to OAuthActivity
        // below.
        main.tap(R.id.image_auth_vk)
        val started = waitFor { shadowOf(main).nextStartedActivityForResult }
        // The canned profile must be set before the auth result arrives, because the profile is
        // asked for once the token is in; its phone is written with spaces and shows below as +7
        // (900) 123-45-67.
        VK.setResponseForTest("account.getProfileInfo",
            """{"response":{"first_name":"Иван","last_name":"Петров","phone":"+7 900 123 45 67","bdate":"1.2.1990"}}""")
        val oauth = startActivity(OAuthActivity::class.java, started.intent)
        // VK's auth answer, a token and a user id, is delivered straight to OAuthActivity's
        // onActivityResult.
        shadowOf(oauth).callOnActivityResult(VK.AUTH_REQUEST_CODE, Activity.RESULT_OK,
            Intent().putExtra(VK.EXTRA_ACCESS_TOKEN, "token").putExtra(VK.EXTRA_USER_ID, 42))
        assertTrue(oauth.isFinishing)
        // The OAuth activity's result is handed back to MainActivity with receiveResult, as the
        // system would when the activity finishes.
        shadowOf(main).receiveResult(started.intent, shadowOf(oauth).resultCode, shadowOf(oauth).resultIntent)
        main.at(R.id.authWithSocialFragment)
        waitFor { main.text(R.id.auth_social_data_name) == "Иван" }
        assertEquals("+7 (900) 123-45-67", main.text(R.id.auth_social_phone_input))
        // The phone came from the profile, so the screen asks to confirm it rather than type it.
        assertEquals("Подтвердите номер телефона", main.text(R.id.auth_social_phone_title))
        (main.window.decorView.find(R.id.auth_social_checkbox_agreement) as CompoundButton).isChecked = true
        main.tap(R.id.auth_social_button_continue)
        main.at(R.id.authCheckCodeFragment)
        waitFor { posts("rest/phones/$phone/token") == 1 }
        // Clears the canned answer set above.
        VK.setResponseForTest("account.getProfileInfo", null)
    }

    /** The sign-in screen's Facebook button: OAuthActivity, and the Facebook login activity it starts, answered so. */
    private fun MainActivity.signInWithFacebook(answer: (Intent) -> Pair<Int, Intent>): OAuthActivity {
        // On a device the Facebook SDK's init provider has run by now; Robolectric runs no providers.
        com.facebook.FacebookSdk.sdkInitialize(app)
        // Three activities are chained: MainActivity starts OAuthActivity, which starts the
        // Facebook login activity; each result is handed back by hand with receiveResult.
        tap(R.id.image_auth_fb)
        val started = waitFor { shadowOf(this).nextStartedActivityForResult }
        val oauth = startActivity(OAuthActivity::class.java, started.intent)
        val login = waitFor { shadowOf(oauth).nextStartedActivityForResult }
        // The caller's lambda builds the login activity's result code and data from the intent it
        // was started with.
        val (code, result) = answer(login.intent)
        shadowOf(oauth).receiveResult(login.intent, code, result)
        // OAuthActivity finishes once it has handled the login result; only then are its result
        // code and data set.
        waitFor { oauth.isFinishing }
        shadowOf(this).receiveResult(started.intent, shadowOf(oauth).resultCode, shadowOf(oauth).resultIntent)
        idle()
        // Returned so a caller can check the result OAuthActivity gave.
        return oauth
    }

    @Test
    fun j15_facebookSignInShowsTheProfileAndPrefillsTheRegistration() {
        val main = openSignIn()
        // signedIn builds a successful login answer for the login request.
        main.signInWithFacebook { Activity.RESULT_OK to FacebookLoginActivity.signedIn(it, "100041") }
        main.at(R.id.authWithSocialFragment)
        // The name shown comes from the Facebook profile.
        waitFor { main.text(R.id.auth_social_data_name) == "Мария" }
        assertEquals("maria.sokolova@example.com", main.text(R.id.auth_social_data_email))
        // Unlike the VK path, the phone is typed here.
        main.type(R.id.auth_social_phone_input, "9001234567")
        (main.window.decorView.find(R.id.auth_social_checkbox_agreement) as CompoundButton).isChecked = true
        main.tap(R.id.auth_social_button_continue)
        main.at(R.id.authCheckCodeFragment)
        waitFor { posts("rest/phones/$phone/token") == 1 }
        main.type(R.id.pin_view_code, smsCodeFor(phone))
        main.at(R.id.authRegistrationFragment)
        // The registration page is prefilled from the social profile kept through the phone check.
        val page = main.page(0)
        waitFor { (page.find(R.id.profile_name_text) as TextView).text.toString() == "Мария" }
        assertEquals("maria.sokolova@example.com", (page.find(R.id.profile_email_text) as TextView).text.toString())
    }

    @Test
    fun j15_cancelledFacebookSignInStaysOnThePhoneScreen() {
        val main = openSignIn()
        val oauth = main.signInWithFacebook { Activity.RESULT_CANCELED to FacebookLoginActivity.cancelled(it) }
        // A cancelled login is passed on as a cancelled result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(oauth).resultCode)
        assertEquals(R.id.authStartFragment, main.currentDestination())
        // No profile request went to the Graph API: nothing is asked for after a cancel.
        assertFalse(serverCalls().any { it.contains("graph.facebook.com") && it.contains("/me") })
    }

    /** The registration page that is shown (the pager holds both). */
    private fun MainActivity.page(index: Int): View {
        // Both registration pages live in the one pager, found again on every call.
        val pager = window.decorView.find(R.id.profile_viewpager) as ViewPager2
        // Moving the pager before the lookup; idle() lets the page scroll and bind.
        pager.currentItem = index
        idle()
        // ViewPager2 keeps its pages in a RecyclerView that is its first child; findViewByPosition
        // gives null until that page is laid out, so waitFor retries.
        return waitFor { (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(index) }
    }

    private fun View.fillProfile() {
        type(R.id.profile_name_text, "Иван")
        type(R.id.profile_surname_text, "Петров")
        type(R.id.profile_email_text, "ivan@example.com")
        (find(R.id.profile_birthday_text) as EditText).setText("01.02.1990")
        val fields = find(R.id.extra_fields_container) as android.view.ViewGroup
        // The extra fields are added after they load, so the container starts empty.
        waitFor { fields.childCount > 0 }
        (0 until fields.childCount).map { fields.getChildAt(it) }.forEach { field ->
            if (field is RadioExtraFieldView) (field.findViewById<View>(0) as RadioButton).performClick()
            else field.findViewById<EditText>(R.id.text_input_edit)?.setText("Лада")
        }
        // Lets the clicks and text changes on the extra fields reach their listeners before the
        // caller saves.
        idle()
    }

    @Test
    fun j16_registerANewCardWithTheExtraFields() {
        val main = signInByPhone()
        val page = main.page(0)
        page.fillProfile()
        // Each page has its own send button; the one in this page is tapped.
        page.tap(R.id.profile_button_send_profile)
        // A successful registration ends on the main screen.
        main.at(R.id.main)
        // endsWith keeps other paths under rest/cards, such as rest/cards/mycard/..., out of this
        // count.
        assertEquals(1, serverCalls().count { it.startsWith("POST") && it.endsWith("rest/cards") })
        // The extra fields go in a separate POST.
        assertEquals(1, posts("rest/associationList"))
        // getCard is retried until the stored card is there.
        assertEquals("Иван", waitFor { runBlocking { get<RegistrationUc>().getCard() } }.firstName)
    }

    @Test
    fun j16_registerAPlasticCardByNumberAndOperationNumber() {
        val main = signInByPhone()
        // Page 1 is the plastic-card form, with a card number and an operation number on top of
        // the profile.
        val page = main.page(1)
        page.fillProfile()
        page.type(R.id.profile_card_number_text, "7000111122223333")
        page.type(R.id.profile_operation_number_text, "1234567812345678")
        page.tap(R.id.profile_button_send_profile)
        main.at(R.id.main)
        // A plastic card is bound by a PUT by card number instead of the POST of a new card.
        assertTrue(serverCalls().any { it.startsWith("PUT") && it.contains("rest/cards/mycard/byCardNum") })
    }

    private fun openProfile(): MainActivity {
        val main = launchAfterFirstStart()
        // Signs in with a new card directly, so the account tab opens on the profile rather than
        // the unregistered screen.
        runBlocking { signInWithNewCard(phone) }
        main.clickTab(R.id.account)
        main.at(R.id.profile)
        return main
    }

    @Test
    fun j17_profileEditsReachTheServerAndShowOnReopening() {
        val main = openProfile()
        // The name shown is the one on the card signed in with.
        waitFor { main.text(R.id.profile_name_text) == "Анна" }
        // The email field's hint is checked as the user sees it.
        assertEquals("E-mail", (main.window.decorView.find(R.id.email_container) as TextInputLayout).hint.toString())
        main.window.decorView.fillProfile()
        main.tap(R.id.profile_button_save_profile)
        // The save is a PUT to the card itself.
        waitFor { serverCalls().any { it.startsWith("PUT") && it.endsWith("rest/cards/mycard") } }
        main.clickTab(R.id.navigation_menu_all)
        // Leaving the tab and coming back builds the profile again, so the new name has been read
        // back.
        main.clickTab(R.id.account)
        main.at(R.id.profile)
        waitFor { main.text(R.id.profile_name_text) == "Иван" }
        // The extra fields are sent by a job of their own, beside the card's update.
        waitFor { posts("rest/associationList") == 1 }
    }

    private fun MainActivity.settingsSwitch(layout: Int): CompoundButton {
        (window.decorView.find(R.id.profile_viewpager) as ViewPager2).currentItem = 2
        idle()
        // Each setting's layout holds its own notification_switch, so the switch is looked up
        // inside the given layout.
        return window.decorView.find(layout).findViewById(R.id.notification_switch)
    }

    @Test
    fun j18_notificationSwitchesPersist() {
        val main = openProfile()
        // Granted before the geo switch is turned on, so turning it on can go ahead.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.FOREGROUND_SERVICE)
        val push = main.settingsSwitch(R.id.push_notification_layout)
        assertTrue(push.isChecked)
        // The push switch starts on; one click turns it off.
        push.performClick()
        main.settingsSwitch(R.id.geo_notification_layout).performClick()
        idle()
        // get() waits for WorkManager's answer; one entry means turning geo on scheduled its
        // unique work once.
        val geoWork = androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("GEO_PUSH_WORK_NAME").get()
        assertEquals(1, geoWork.size)
        main.clickTab(R.id.navigation_menu_all)
        main.clickTab(R.id.account)
        main.at(R.id.profile)
        // Read from a rebuilt screen, so both states were stored and loaded again.
        assertFalse(main.settingsSwitch(R.id.push_notification_layout).isChecked)
        assertTrue(main.settingsSwitch(R.id.geo_notification_layout).isChecked)
    }

    /** The phone screen checks the number before the agreement, and sends nothing until both pass. */
    @Test
    fun j13_thePhoneScreenWantsAWholeNumberAndTheAgreement() {
        val main = openSignIn()
        assertEquals("Номер телефона", (main.window.decorView.find(R.id.input_text_phone) as EditText).hint.toString())
        // Five digits are not a whole number; the agreement box is still unchecked, yet the number
        // error comes first.
        main.type(R.id.input_text_phone, "90012")
        main.tap(R.id.button_send_phone)
        assertTrue(dialogText().contains(app.getString(R.string.error_wrong_phone_message)))
        // Dismissed so that the next dialogText waits for the new dialog instead of reading this
        // one.
        ShadowDialog.getLatestDialog().dismiss()
        main.type(R.id.input_text_phone, "9001234567")
        main.tap(R.id.button_send_phone)
        // A whole number gets past the number check, and the missing agreement is reported next.
        assertTrue(dialogText().contains(app.getString(R.string.error_not_agree)))
        assertEquals(R.id.authStartFragment, main.currentDestination())
        // rest/phones covers every phone path, so nothing was sent at all.
        assertEquals(0, posts("rest/phones"))
    }
}
