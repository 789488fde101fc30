package com.zalderia.extensions

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalderia.myautoservice.R

fun View.disable() {
    isEnabled = false
}

fun View.enable() {
    isEnabled = true
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Visibility changes at once; only alpha is animated, over duration milliseconds (200 by default).
 */
fun View.animateViewToShow(needToShow: Boolean = true, duration: Long = 200) {
    animate().alpha(if (needToShow) 1f else 0f).setDuration(duration)
    if (needToShow) visible() else gone()
}

fun goneAll(vararg view: View) = view.forEach { it.gone() }

fun visibleAll(vararg view: View) = view.forEach { it.visible() }

// Replaces all margins: only the top one keeps a non-zero value
fun View.setMarginTop(value: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, value, 0, 0)
    // Reassigning layoutParams requests a new layout, so the changed margins take effect.
    layoutParams = params
}

// Replaces all margins: only the bottom one keeps a non-zero value
fun View.setMarginBottom(value: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, 0, 0, value)
    layoutParams = params
}

/**
 * Requires MarginLayoutParams, or the cast throws. A null argument keeps that side's current
 * margin.
 */
fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin,
        right ?: params.rightMargin, bottom ?: params.bottomMargin)
    layoutParams = params
}

fun applyCancelTextColor(vararg textViews: TextView) {
    textViews.forEach {
        it.setTextColor(ContextCompat.getColor(it.context, R.color.cancel_bonus_operation))
    }
}

/**
 * visibility is expected to be View.VISIBLE, View.INVISIBLE or View.GONE.
 */
fun setVisibilityForAll(visibility: Int, vararg view: View) {
    view.forEach { it.visibility = visibility }
}

fun View.startAnim(animation: Animation, show: Boolean, startNow: Boolean) {
    // A running animation is not restarted. Visibility is set even when startNow is false.
    if (startNow && (!animation.hasStarted() || animation.hasEnded())) {
        startAnimation(animation)
    }
    if (show) visible() else invisible()
}

fun setVisibleOrGoneAll(show: Boolean, vararg view: View) {
    for (v in view) {
        v.visibility = if (show) View.VISIBLE else View.GONE
    }
}
