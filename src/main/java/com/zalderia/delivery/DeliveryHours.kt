/*
 * Extension functions on BookingDates that pass the delivery screens' calls on to isWithinWindow
 * and isDeliveryDateValid, adding no logic of their own.
 */
package com.zalderia.delivery

import com.zalderia.app.BookingDates

/**
 * The names the delivery screens give BookingDates' checks of the delivery hours: the store is
 * open (or the time range holds) while now lies inside start..end, and a chosen delivery date is
 * valid while it is more than the delivery time away.
 */
fun BookingDates.isStoreOpened(start: String, end: String, onElapsed: (() -> Unit)? = null) =
    isWithinWindow(start, end, onElapsed)

/**
 * Calls isWithinWindow without the elapsed callback.
 */
fun BookingDates.isInsideTimeRange(start: String, end: String) = isWithinWindow(start, end)

fun BookingDates.isDeliveryTimeValid(date: String, time: Int) = date.isDeliveryDateValid(time)
