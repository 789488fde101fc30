/*
 * Stores a config JSON through LocalDataSource and reads values from it both through
 * LocalDataSource getters and through PreferenceManager.getServerConfigValue, which takes a
 * slash-separated path and a default. A second setServerConfig with a different JSON checks that
 * the getters then see only the new config.
 */
package com.zalderia.staff.utils.sharedpref

import android.app.Application
import com.zalderia.datasource.LocalDataSource
import com.zalderia.staff.room.BMSDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every config-driven job (menus, features, geo push, invite text) reads the stored server config
 * by path; a new config must replace the cached one at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerConfigValueTest {

    @Test
    fun pathsWalkTheStoredConfigAndANewConfigReplacesTheCache() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager(context)
        val database = BMSDatabase.create(context)
        val local = LocalDataSource(context, prefs, database)

        local.setServerConfig("""{"params":{"networkId":7,"geoPushParams":{"geoPushTitle":"Рядом"}},"features":{"nfc":"enable"}}""")
        assertEquals("Рядом", local.getGeoPushTitle())
        assertEquals("enable", prefs.getServerConfigValue("features/nfc", "disable"))
        assertEquals("disable", prefs.getServerConfigValue("features/plastic", "disable"))
        // A path that runs past a missing key returns the default rather than failing.
        assertEquals("x", prefs.getServerConfigValue("params/nothing/deeper", "x"))
        assertEquals(7, local.getNetworkId())

        local.setServerConfig("""{"params":{"networkId":"none"}}""")
        // With geoPushTitle gone the getter falls back to Hello!, and a networkId that is not a
        // number reads as null.
        assertEquals("Hello!", local.getGeoPushTitle())
        assertNull(local.getNetworkId())
        database.close()
    }
}
