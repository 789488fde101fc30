/*
 * Turns the raw vertical offsets an AppBarLayout reports into a small set of states, and calls the
 * subclass's onStateChanged only when the state differs from the last one reported. Each offset is
 * first checked against the fully expanded and fully collapsed ends, then compared with the
 * previous offset to tell which way the bar is moving. currentState and lastOffset carry this
 * information from one call to the next.
 */
package com.zalderia.ui.widgets

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    enum class AppBarState {
        INIT,
        EXPANDED,
        COLLAPSED,
        DRAGGING_TO_EXPANDED,
        DRAGGING_TO_COLLAPSED
    }

    /**
     * Starts as INIT, which no branch produces, so the first reported offset always leads to a
     * callback.
     */
    private var currentState = AppBarState.INIT
    private var lastOffset = 0

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout == null) {
            throw IllegalStateException("AppBarLayout must not be null")
        }
        when {
            verticalOffset == 0 -> {
                if (currentState != AppBarState.EXPANDED) {
                    onStateChanged(appBarLayout, AppBarState.EXPANDED)
                }
                currentState = AppBarState.EXPANDED
            }

            // Example: with totalScrollRange 300, an offset of -300 counts as collapsed, while an
            // offset of -120 after -80 falls through to the next branch and reads as dragging
            // toward collapsed.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                if (currentState != AppBarState.COLLAPSED) {
                    onStateChanged(appBarLayout, AppBarState.COLLAPSED)
                }
                currentState = AppBarState.COLLAPSED
            }

            abs(verticalOffset) > abs(lastOffset) -> {
                if (currentState != AppBarState.DRAGGING_TO_COLLAPSED) {
                    onStateChanged(appBarLayout, AppBarState.DRAGGING_TO_COLLAPSED)
                }
                currentState = AppBarState.DRAGGING_TO_COLLAPSED
            }

            // If a mid-range offset equals the previous one, no branch matches and the state is
            // kept.
            abs(verticalOffset) < abs(lastOffset) -> {
                if (currentState != AppBarState.DRAGGING_TO_EXPANDED) {
                    onStateChanged(appBarLayout, AppBarState.DRAGGING_TO_EXPANDED)
                }
                currentState = AppBarState.DRAGGING_TO_EXPANDED
            }
        }
        lastOffset = verticalOffset
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState)

}
