/*
 * An activity base that reacts to its launch intent and to every later intent in the same way. An
 * intent whose "push.state.extra" equals the PLACE code is taken as a push about a place and opens
 * that place's detail. Any other intent, once the first start is over, triggers a background check
 * of the card and the stored credentials, which may move the tab navigation to the start screen.
 * The three collaborators are resolved through Koin on first use.
 */
package com.zalderia.navigation

import android.content.Intent
import android.os.Bundle
import com.zalderia.app.SharedPrefsHolder
import com.zalderia.datasource.LocalDataSource
import com.zalderia.p.cards.CardUc
import com.zalderia.p.cards.RegistrationUc
import com.zalderia.extras.ExtraKey
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.room.tables.Place
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

abstract class AbstractRedirectActivity : NavHostActivity() {

    private val cardRepository: CardUc by inject()
    private val sessionRepository: RegistrationUc by inject()
    private val localDataSource: LocalDataSource by inject()

    /**
     * Onboarding is done (IntroFragment): the first start ends and the app starts again from the
     * launcher, now on the main screen with the bottom bar.
     */
    fun resetToolbarTitle() {
        localDataSource.onFirstStart()
        restartApp()
    }

    private fun handleRedirectIntent(intent: Intent?) {
        // Set as soon as the push state matches, even if the Place extra then turns out to be
        // absent, so such an intent never reaches the start-screen check.
        var processed = false
        if (intent != null) {
            // A missing extra reads as -1 here.
            if (intent.getIntExtra(
                    "push.state.extra",
                    -1
                ) == ExtraKey.PLACE.getCode()
            ) {
                processed = true

                val place = intent.getParcelableExtra<Place>(
                    ExtraKey.PLACE.getKey()
                )
                place?.let { showPlaceDetail(it) }
            }
        }
        if (!processed) {
            if (!SharedPrefsHolder.isFirstStart()) {
                // A logged-in user whose card still needs filling is sent to the start screen
                CoroutineScope(Dispatchers.Main).launch {
                    // The card lookup runs on the IO dispatcher, and the coroutine then resumes on
                    // Main, so the navigation below happens on the main thread.
                    val haveCard: Boolean =
                        withContext(Dispatchers.IO) { !cardRepository.isCardNeedFill() }
                    val credentials: UsernamePasswordCredentials? =
                        sessionRepository.getCredentials()
                    // Null credentials, a null password or an empty password all make this false,
                    // so nothing happens.
                    if (credentials?.password?.isNotEmpty() == true && !haveCard) {
                        navTabController.navigateToStart()
                    }
                }
            }
        }
    }

    /**
     * Handles the intent the activity was launched with.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleRedirectIntent(intent)
    }

    /**
     * Handles intents delivered to an instance that already exists, applying the same rules as at
     * creation.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleRedirectIntent(intent)
    }

}
