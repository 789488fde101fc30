// Stand-in for TrueTime (com.github.instacart:truetime-android), which no registry here serves. No
// NTP server is asked: initialize() succeeds at once and now() is the device clock.
package com.instacart.library.truetime

import java.util.Date

object TrueTime {
    private var initialized = false

    @JvmStatic
    fun build() = this

    @JvmStatic
    fun isInitialized() = initialized

    /** Like the real one, this fails until initialize() has run. */
    @JvmStatic
    fun now(): Date {
        check(initialized) { "TrueTime was not initialized" }
        return Date(System.currentTimeMillis())
    }

    /**
     * These NTP settings are all ignored here; the library uses them to choose the server and to
     * reject poor replies.
     */
    fun withNtpHost(ntpHost: String) = this
    fun withRootDelayMax(rootDelayMax: Float) = this
    fun withRootDispersionMax(rootDispersionMax: Float) = this
    fun withServerResponseDelayMax(serverResponseDelayMax: Int) = this

    fun initialize() {
        initialized = true
    }
}
