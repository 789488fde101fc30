/*
 * Short helpers that change a View's enabled state, visibility, margins, padding and animations,
 * with vararg forms that apply one change to many views. Most helpers end in visible, gone,
 * invisible, setMargins or applyInsets, and the ViewUtils object only forwards to these extensions
 * under other names. The margin helpers cast the layout params, change them and assign them back
 * so that the view is laid out again.
 */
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
 * The alpha animation starts from the current alpha, but visibility changes at once rather than
 * when the animation ends.
 */
fun View.animateViewToShow(needToShow: Boolean = true, duration: Long = 200) {
    animate().alpha(if (needToShow) 1f else 0f).setDuration(duration)
    if (needToShow) visible() else gone()
}

fun goneAll(vararg view: View) = view.forEach { it.gone() }

fun visibleAll(vararg view: View) = view.forEach { it.visible() }

// Replaces all margins: only the top one keeps a non-zero value
fun View.setMarginTop(value: Int) {
    // The cast throws ClassCastException when the parent's params carry no margins; assigning them
    // back requests a new layout.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, value, 0, 0)
    layoutParams = params
}

// Replaces all margins: only the bottom one keeps a non-zero value
fun View.setMarginBottom(value: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, 0, 0, value)
    layoutParams = params
}

/**
 * A null argument keeps that side, so setMargins(top = 8) leaves the left, right and bottom
 * margins as they were.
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

/**
 * The colour is resolved through each view's own context.
 */
fun applyCancelTextColor(vararg textViews: TextView) {
    textViews.forEach {
        it.setTextColor(ContextCompat.getColor(it.context, R.color.cancel_bonus_operation))
    }
}

fun setVisibilityForAll(visibility: Int, vararg view: View) {
    view.forEach { it.visibility = visibility }
}

/**
 * The animation starts only when startNow is true and it has not started or has already ended;
 * visibility changes in every case, and INVISIBLE keeps the view's space.
 */
fun View.startAnim(animation: Animation, show: Boolean, startNow: Boolean) {
    if (startNow && (!animation.hasStarted() || animation.hasEnded())) {
        startAnimation(animation)
    }
    if (show) visible() else invisible()
}

fun setViewsEnabled(enabled: Boolean, vararg view: View) {
    view.forEach { it.isEnabled = enabled }
}

/** The view-first form the card widgets call startAnim in. */
fun animateView(view: View, animation: Animation, show: Boolean, startNow: Boolean) =
    view.startAnim(animation, show, startNow)

fun View.animateVisibility(anim: Animation, makeVisible: Boolean, animate: Boolean) =
    startAnim(anim, makeVisible, animate)

/**
 * Hiding uses GONE, so hidden views free their space.
 */
fun setVisibleOrGoneAll(show: Boolean, vararg view: View) {
    for (v in view) {
        v.visibility = if (show) View.VISIBLE else View.GONE
    }
}

/** Sets the given paddings (window insets); a null argument keeps that side's padding. */
fun View.applyInsets(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)
}

// One side's padding set to an inset.
fun View.setTopPadding(top: Int) = applyInsets(top = top)

fun View.setBottomPadding(bottom: Int) = applyInsets(bottom = bottom)

fun View.setTopInset(inset: Int) = applyInsets(top = inset)

fun View.applyBottomInset(inset: Int) = applyInsets(bottom = inset)

/**
 * Replaces all four paddings with the inset values.
 */
fun View.applyInsets(insets: androidx.core.graphics.Insets) {
    setPadding(insets.left, insets.top, insets.right, insets.bottom)
}

/** The object form screens call the view helpers in: ViewUtils.show(view). */
object ViewUtils {
    fun show(view: View) = view.visible()
    fun visible(view: View) = view.visible()
    fun hide(view: View) = view.gone()
    fun hideView(view: View) = view.gone()
    fun gone(view: View) = view.gone()
    fun invisible(view: View) = view.invisible()
    fun makeInvisible(view: View) = view.invisible()
    fun enable(view: View) = view.enable()
    fun disable(view: View) = view.disable()
    /**
     * The loader helpers only toggle visibility, the same as show and hide.
     */
    fun showLoader(view: View) = view.visible()
    fun hideLoader(view: View) = view.gone()
    fun showAll(vararg views: View) = visibleAll(*views)
    fun hideAll(vararg views: View) = goneAll(*views)
    /**
     * Keeps the other margins, unlike setMarginTop, which sets them to zero.
     */
    fun setTopMargin(view: View, margin: Int) = view.setMargins(top = margin)
    fun updateMargins(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
        view.setMargins(left, top, right, bottom)
    /**
     * setTopPadding and setTopInset both change only the top padding.
     */
    fun setTopPadding(view: View, topPadding: Int) = view.applyInsets(top = topPadding)
    fun setTopInset(view: View, inset: Int) = view.applyInsets(top = inset)
    fun setBottomInset(view: View, inset: Int) = view.applyInsets(bottom = inset)
    fun applyInsets(view: View, insets: androidx.core.graphics.Insets) = view.applyInsets(insets)
}
