/*
 * Helpers that convert between date strings, Date values and display text, using a day-first
 * dotted date, an ISO date-time without millis, an ISO date-time with millis and a literal Z, and
 * a 24-hour time. Parsing functions log and return null, an empty string or a fallback string
 * instead of throwing. formatDeliveryTime builds on the String toTimeStringOrNull.
 */
package com.zalderia.app

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Parses the text before the first space as an ISO date-time and puts its HH:mm time in place of
 * that prefix, so "<date>T09:05:00 rest" becomes "09:05 rest". If parsing fails the prefix becomes
 * empty, leaving " rest"; with no space, replaceBefore returns the string unchanged.
 */
fun String.formatDeliveryTime(): String {
    val date = split(" ")[0].toTimeStringOrNull()
    return replaceBefore(" ", date ?: "")
}

/**
 * Each getter builds a new SimpleDateFormat per call, so callers never share one mutable formatter
 * instance.
 */
fun getDateFormat() = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

fun getIsoDateTimeFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

private fun getIsoDateTimeMillisFormat() =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

fun getTimeFormat() = SimpleDateFormat("HH:mm", Locale.getDefault())

/**
 * An unparseable string makes parse throw ParseException rather than fall back; the current time
 * is used only when parse returns null.
 */
fun SimpleDateFormat.parseDateOrDefault(date: String): Date = parse(date) ?: Date()

/**Convert ISO format to dots splitted text date*/
fun String.toDateStringOrNull(): String? {
    return try {
        // DateFormat.parse reads from the start and may ignore trailing text, so input that
        // carries millis after the seconds can still parse here.
        val date = getIsoDateTimeFormat().parse(this)
        return if (date != null) {
            getDateFormat().format(date)
        } else {
            null
        }
    } catch (ex: ParseException) {
        Log.e(Int::class.java.simpleName, "Failed to parse date. Format should be \"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'\"")
        null
    }
}

/**Convert Date to simple date string*/
fun Date.toDateStringOrNull(): String? {
    return try {
        getDateFormat().format(this)
    } catch (ex: ParseException) {
        Log.e(Int::class.java.simpleName, "Failed to parse date. Format should be \"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'\"")
        null
    }
}

/**
 * Adds one calendar day through Calendar, keeping the time of day, and rolls over month and year
 * ends as needed.
 */
fun Date.toEndInterval(): Date {
    return try {
        val c = Calendar.getInstance()
        c.time = this
        c.add(Calendar.DATE, 1)
        c.time
    } catch (ex: ParseException) {
        Log.e(Int::class.java.simpleName, "can't add 1 day")
        Date()
    }
}

/**Convert ISO date string to string with ISO date plus millis*/
fun String.toIsoFormatDate(errorString: String): String {
    return try {
        val format = getIsoDateTimeMillisFormat()
        val calendar: Calendar = Calendar.getInstance()
        // The input has no millis, so the output always has ".000" and a literal Z appended, for
        // example "...T10:20:30" becomes "...T10:20:30.000Z". No time-zone conversion is applied,
        // and any exception returns errorString.
        calendar.time = getIsoDateTimeFormat().parseDateOrDefault(this)
        format.format(calendar.time)
    } catch (ex: Exception) {
        Log.e(Int::class.java.simpleName, "Failed to parse date. Format should be \"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'\"")
        errorString
    }
}

/**Re-format a dots splitted text date; null if it can't be parsed*/
fun String.toSocialDateStringOrEmpty(): String? {
    return try {
        // Parsing and re-formatting with the same pattern normalises the text, for example padding
        // a single-digit day.
        val date = getDateFormat().parse(this)
        return if (date != null) {
            getDateFormat().format(date)
        } else {
            ""
        }
    } catch (ex: ParseException) {
        Log.e(Int::class.java.simpleName, "Failed to parse date. Format should be \"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'\"")
        null
    }
}

/**Convert ISO format to time string*/
fun String.toTimeStringOrNull(): String? {
    return try {
        val date = getIsoDateTimeFormat().parse(this)
        return if (date != null) {
            getTimeFormat().format(date)
        } else {
            null
        }
    } catch (ex: ParseException) {
        Log.e(Int::class.java.simpleName, "Failed to parse date. Format should be \"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'\"")
        null
    }
}

/**Convert Date to time string*/
fun Date.toTimeStringOrNull(): String? {
    return try {
        getTimeFormat().format(this)
    } catch (ex: ParseException) {
        Log.e(Int::class.java.simpleName, "Failed to parse date. Format should be \"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'\"")
        null
    }
}
