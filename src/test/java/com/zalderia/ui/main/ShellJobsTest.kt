package com.zalderia.ui.main

import com.zalderia.myautoservice.R
import com.zalderia.testing.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test

class ShellJobsTest : AppTestSupport() {

    /** J01: the launcher opens MainActivity; a first start shows the onboarding. */
    @Test
    fun j01_launcherOpensTheOnboardingOnAFirstStart() {
        val main = launch()
        waitFor { main.currentDestination() == R.id.introFragment }
        assertEquals(R.id.introFragment, main.currentDestination())
    }

    /** J03 + J02: closing the onboarding ends the first start; the app then opens on the main screen with the config's tabs. */
    @Test
    fun j02_j03_afterTheOnboardingTheMainScreenHasTheConfigTabs() {
        val main = launchAfterFirstStart()
        assertEquals(R.id.main, main.currentDestination())
        val menu = main.bottomNavigation().menu
        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        println("TABS $titles")
        assertEquals(5, titles.size)
    }
}
