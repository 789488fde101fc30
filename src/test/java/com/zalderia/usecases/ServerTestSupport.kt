/*
 * Before every test, writes the text of the bundled asset config.json into the serverConfig
 * preference, then calls invalidateServerConfig after that write. JUnit runs a superclass @Before
 * ahead of any in subclasses, so their setup already sees the stored config.
 */
package com.zalderia.usecases

import com.zalderia.App
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.testing.AppTestSupport
import org.junit.Before
import org.koin.core.component.get

/**
 * Base of the tests that run use cases against the server stand-in: App's own Koin graph (App
 * starts it and writes the base URLs), plus the server config as the first start stores it.
 */
abstract class ServerTestSupport : AppTestSupport() {

    protected val context: App get() = app

    @Before
    fun storeServerConfig() {
        get<PreferenceManager>().apply {
            // The server config as the first start stores it (assets/config.json).
            putString2("serverConfig", app.assets.open("config.json").bufferedReader().use { it.readText() })
            invalidateServerConfig()
        }
    }
}
