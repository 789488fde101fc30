/*
 * Formats amounts with Canadian French separators and at most two decimals, trailing zeros
 * dropped, so 12.50 gives "12,5".
 */
package com.zalderia.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun formatAmount (amount: Double): String {
    val decimalFormat = DecimalFormat("###,###.##",  DecimalFormatSymbols(Locale.CANADA_FRENCH))
    return decimalFormat.format(amount)
}

/** The receiver form most screens format amounts in. */
@JvmName("formatAmountOf")
fun Double.formatAmount(): String = formatAmount(this)
