/*
 * Plural string lookup from a Context or Fragment, where whole Double values take the plural and
 * fractional ones a fixed fallback string.
 */
package com.zalderia.extensions

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * The value is both the quantity that picks the plural form and the format argument, so a %d in
 * the plural prints the number.
 */
fun Context.getPlural(
        @PluralsRes pluralsId: Int,
        value: Int
): String = resources.getQuantityString(pluralsId, value, value)

fun Context.getPlural(
        @PluralsRes pluralsId: Int,
        @StringRes defaultStringId: Int,
        value: Double
): String {
    // 2.0 uses the plural for 2, while 2.5 uses defaultStringId, since plural forms need an
    // integer count.
    return if (value % 1 == 0.0) {
        this.getPlural(pluralsId, value.toInt())
    } else {
        this.resources.getString(defaultStringId)
    }
}

/**
 * requireContext throws when the fragment is not attached.
 */
fun Fragment.getPlural(
        @PluralsRes pluralsId: Int,
        value: Int
): String = requireContext().getPlural(pluralsId, value)

fun Fragment.getPlural(
        @PluralsRes pluralsId: Int,
        @StringRes defaultStringId: Int,
        value: Double
): String = requireContext().getPlural(pluralsId, defaultStringId, value)

// The context-first forms the widgets call these in.
fun getPluralString(context: Context, @PluralsRes pluralsId: Int, value: Int): String =
    context.getPlural(pluralsId, value)

fun getPluralStringOrDefault(
    context: Context,
    @PluralsRes pluralsId: Int,
    @StringRes defaultStringId: Int,
    value: Double
): String = context.getPlural(pluralsId, defaultStringId, value)
