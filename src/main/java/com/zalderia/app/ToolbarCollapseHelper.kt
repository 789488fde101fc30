/*
 * Keeps a collapsing toolbar's title and two drawables in step with how far an AppBarLayout has
 * scrolled. bindScrollListener registers a listener that, on every offset change, compares the
 * offset to the total scroll range. When the bar is fully collapsed it shows the title and calls
 * collapse; otherwise it blanks the title and calls expand. showTitle is shared state that records
 * the last fully collapsed pass and is read by canShowExpandedIcon.
 */
package com.zalderia.app

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class ToolbarCollapseHelper(
    context: Context,
    private val appBarLayout: AppBarLayout,
    private val collapsingToolbarLayout: CollapsingToolbarLayout,
    private val title: String,
    private val collapsedIcon: Drawable?,
    private val expandedIcon: Drawable?
) {
    /**
     * Set to -1 until the first offset callback, which then stores totalScrollRange once for all
     * later callbacks.
     */
    private var scrollRange = -1
    /**
     * Starts true, so the first non-collapsed callback clears the title exactly once.
     */
    private var showTitle = true
    fun getTitle(): String = title

    fun collapse() {
        collapsedIcon?.level = 0
        expandedIcon?.level = 0
    }

    fun bindScrollListener() {
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout!!.totalScrollRange
                }
                when {
                    // The offset runs from 0 when expanded down to minus the range when collapsed,
                    // so with a range of 300 an offset of -300 sums to 0.
                    scrollRange + verticalOffset == 0 -> {
                        collapsingToolbarLayout.title = getTitle()
                        collapse()
                        showTitle = true
                    }
                    // Reached on the first callback after leaving the collapsed state, so the
                    // title is reset only once; later callbacks only reapply the icon levels.
                    showTitle -> {
                        collapsingToolbarLayout.title = " "
                        expand()
                        showTitle = false
                    }
                    else -> {
                        expand()
                    }
                }
            }
        })
    }

    fun expand() {
        collapsedIcon?.level = 1
        expandedIcon?.level = 1
    }

    /**
     * This is true before any scroll callback, because showTitle starts true.
     */
    fun canShowExpandedIcon(): Boolean = showTitle && expandedIcon != null
}
