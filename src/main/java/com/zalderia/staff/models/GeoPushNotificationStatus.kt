/*
 * Records when a geo push was last sent and which places were pushed today.
 */
package com.zalderia.staff.models

import java.util.Calendar

data class GeoPushNotificationStatus(
    val lastNotified: Calendar,
    val placesPushedToday: List<Int>,
)
