// Stand-in for Spotlight (com.takusemba:spotlight), which no registry here serves. A plain overlay:
// start() lays the background colour over the whole window with the first target's overlay view on
// it (no cut-out around the anchor); finish() takes it away.
package com.takusemba.spotlight

import android.app.Activity
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.takusemba.spotlight.shape.Shape

class Spotlight private constructor(
    private val activity: Activity,
    private val targets: List<Target>,
    private val backgroundColor: Int,
    private val duration: Long
) {
    private var container: FrameLayout? = null

    fun start() {
        if (container != null) return
        container = FrameLayout(activity).apply {
            setBackgroundColor(backgroundColor)
            // The overlay takes the touches, so the screen below stays still while it shows.
            isClickable = true
            targets.firstOrNull()?.overlay?.let { addView(it) }
            alpha = 0f
            animate().alpha(1f).duration = duration
        }
        (activity.window.decorView as ViewGroup).addView(
            container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun finish() {
        // The overlay is removed at once here, whereas the library first fades it out over the
        // duration.
        container?.let { (it.parent as? ViewGroup)?.removeView(it) }
        container = null
    }

    class Builder(private val activity: Activity) {
        private var targets: List<Target> = emptyList()
        /**
         * Without setBackgroundColorRes, the overlay here stays fully transparent; the library
         * defaults to a translucent black.
         */
        private var backgroundColor = 0
        private var duration = 0L

        fun setTargets(vararg targets: Target) = apply { this.targets = targets.toList() }
        fun setBackgroundColorRes(@ColorRes backgroundColorRes: Int) =
            apply { backgroundColor = ContextCompat.getColor(activity, backgroundColorRes) }
        fun setDuration(duration: Long) = apply { this.duration = duration }
        fun build() = Spotlight(activity, targets, backgroundColor, duration)
    }
}

class Target private constructor(val anchor: PointF, val shape: Shape?, val overlay: View?) {
    class Builder {
        private var anchor = PointF()
        private var shape: Shape? = null
        private var overlay: View? = null

        fun setAnchor(x: Float, y: Float) = apply { anchor = PointF(x, y) }
        fun setShape(shape: Shape) = apply { this.shape = shape }
        fun setOverlay(overlay: View) = apply { this.overlay = overlay }
        fun build() = Target(anchor, shape, overlay)
    }
}
