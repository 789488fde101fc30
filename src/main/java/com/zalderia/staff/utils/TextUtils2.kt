/*
 * String extensions and top-level helpers for styling text with spans, checking digit counts,
 * formatting durations and reading status strings. JVM-named wrappers and the TextUtils2 object
 * forward to these same functions.
 */
package com.zalderia.staff.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun String.increaseFontSizeForPath(path: String, sizeRatio: Float): SpannableString {
    val spannableString: SpannableString = SpannableString(this)
    // Only the first occurrence of path is enlarged.
    val startIndex: Int = spannableString.indexOf(path)
    spannableString.setSpan(RelativeSizeSpan(sizeRatio), startIndex, startIndex + path.length, 0)
    return spannableString
}

fun String.setDrawable(context: Context, drawableId: Int): SpannableString {
    val spannableString: SpannableString = SpannableString(this)
    // Only the first '@' is replaced by the image. Text without '@' comes back unstyled.
    val indexOfDrawable = spannableString.indexOf("@")
    if (indexOfDrawable  == -1) {
        return spannableString
    }

    val drawable = ContextCompat.getDrawable(context, drawableId)
    if (drawable != null) {
        // ImageSpan draws using the drawable's bounds, so they are set to its intrinsic size
        // first.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        spannableString.setSpan(ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), indexOfDrawable, indexOfDrawable + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

fun String.removeNonDigitalSymbols(): String {
    // Removes every run of non-digits, so "1234 5678-90" becomes "1234567890".
    return replace(Regex("\\D+"), "")
}

fun String.isCardNumberMatches(): Boolean {
    val digitsOnly: String = this.removeNonDigitalSymbols()
    // Only digits are counted, so "1234 5678 9012 3456" passes with 16 digits.
    return digitsOnly.length == 16
}

fun String.isOperationNumberMatches(): Boolean {
    val digitsOnly: String = this.removeNonDigitalSymbols()
    return digitsOnly.length == 16
}

fun formatDuration(duration: Long): String {
    val formatter = SimpleDateFormat("mm:ss", Locale.getDefault())
    // UTC keeps the local offset from shifting the value. Minutes wrap at 60, so 3,725,000 ms (62
    // min 5 s) gives "02:05".
    formatter.timeZone = TimeZone.getTimeZone("UTC")
    return formatter.format(duration)
}

fun isSuccess(status: String?): Boolean {
    // The match is case-insensitive, and null gives false. Locale.ROOT keeps lowercasing from
    // depending on the device locale.
    return status?.lowercase(Locale.ROOT) == "success"
}

fun String.removeNonDigits(): String = removeNonDigitalSymbols()

/**
 * Without a distinct JvmName, this would compile to the same static signature as
 * String.setDrawable, and the two would clash.
 */
@JvmName("setDrawableOn")
fun setDrawable(text: String, context: Context, drawableId: Int): SpannableString = text.setDrawable(context, drawableId)

/**
 * Renamed for the same reason: it would otherwise clash with formatDuration(Long) on the JVM.
 */
@JvmName("formatDurationOf")
fun Long.formatDuration(): String = formatDuration(this)

/**
 * The same helpers in the TextUtils2.x form that callers use.
 */
object TextUtils2 {
    // The fully qualified name reaches the top-level function; an unqualified call would resolve
    // to this member and recurse.
    fun isSuccess(status: String?): Boolean = com.zalderia.staff.utils.isSuccess(status)

    fun removeNonDigits(text: String): String = text.removeNonDigitalSymbols()

    fun isCardNumber(text: String): Boolean = text.isCardNumberMatches()

    fun isOperationNumber(text: String): Boolean = text.isOperationNumberMatches()

    fun increaseFontSizeForPath(text: String, path: String, sizeRatio: Float): SpannableString =
        text.increaseFontSizeForPath(path, sizeRatio)
}
