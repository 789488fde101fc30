/*
 * Float display formatting that prints whole values without decimals.
 */
package com.zalderia.extensions

import java.util.Locale
import kotlin.math.roundToInt

fun Float.formatFloat(): String {
	return if (this % 1 == 0f)
		this.roundToInt().toString()
	else
		this.toString()
}

fun Float.formatWithDecimals(decimals: Int): String {
	return if (this % 1 == 0f)
		this.roundToInt().toString()
	else
		String.format(Locale.US, "%.${decimals}f", this)
}

/**
 * Rounds to one decimal first, so 2.96f becomes 3.0 and prints as "3".
 */
fun Float.formatOneDecimal(): String {
	return ((this*10).roundToInt()/10f).formatWithDecimals(1)
}
