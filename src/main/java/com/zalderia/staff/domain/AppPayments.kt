/*
 * Describes one app's payment and loyalty options, each given as a list of string identifiers.
 */
package com.zalderia.staff.domain

import androidx.annotation.Keep

@Keep
data class AppPayments(
    val id: String,
    val possibleLoyalties: List<String>,
    val possiblePayments: List<String>
)
