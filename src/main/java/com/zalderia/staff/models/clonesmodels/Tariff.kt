/*
 * Plain value holder for cost, time interval and nullable maxCount, preserved by @Keep.
 */
package com.zalderia.staff.models.clonesmodels

import androidx.annotation.Keep

@Keep
data class Tariff(
    val cost: Int,
    val timeInterval: Int,
    val maxCount: Int?
)
