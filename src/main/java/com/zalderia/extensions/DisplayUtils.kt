package com.zalderia.extensions

import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.ColorInt
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun dpToPxFloat(dp:Int):Float{
	// System display metrics are used, so no Context is needed.
	return (dp*Resources.getSystem().displayMetrics.density)
}

fun dpToPxRounded(dp:Int):Float{
	// Adding 0.5 makes a later truncation round to nearest, but the result stays a Float: 2 dp at
	// density 2.75 gives 6.0.
	return (dp*Resources.getSystem().displayMetrics.density)+0.5f
}

fun colorWithAlpha(@ColorInt color: Int, alpha: Int): Int {
	// alpha is clamped to the range 0..100
	var alpha = alpha
	if (alpha < 0)
		alpha = 0
	else if (alpha > 100)
		alpha = 100
	// Color.argb reads alpha on a 0..255 scale, so the percentage is scaled to that range.
	return Color.argb(alpha * 255 / 100, Color.red(color), Color.green(color), Color.blue(color))
}

fun formatIntegerFrench (amount: Int): String {
	// This uses the same pattern as formatAmount: 1234567 gives "1 234 567".
	val decimalFormat = DecimalFormat("###,###.##",  DecimalFormatSymbols(Locale.CANADA_FRENCH))
	return decimalFormat.format(amount)
}
