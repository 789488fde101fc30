/*
 * Sizes a ViewPager's height to its current page. onMeasure first lets ViewPager measure normally,
 * then measures the page that currentPage picks at the pager's inner width with unbounded height,
 * and finally measures the pager again at that height plus vertical padding. The listener set up
 * in init makes each page change trigger this again.
 */
package com.zalderia.ui.widgets.cardwidget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * A ViewPager as tall as its current page, so it can sit in a scroll view, where a plain
 * ViewPager measures 0 high. Selecting another page measures again.
 */
class MeasureViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                requestLayout()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With no non-decor child the size from the first super.onMeasure stands.
        val page = currentPage() ?: return
        val pageWidth = measuredWidth - paddingLeft - paddingRight
        page.measure(
            MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val height = page.measuredHeight + paddingTop + paddingBottom
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    /**
     * Pages are laid out side by side, page n at n * (width + pageMargin) from the start, so the
     * current page is the one nearest that offset. Before the first layout every page is at 0 and
     * the first one is taken.
     */
    private fun currentPage(): View? {
        // With currentItem 2, measuredWidth 1080, no padding and pageMargin 20, offset is 2 * 1100
        // = 2200, and the page whose left edge lies nearest 2200 is chosen.
        val offset = currentItem * (measuredWidth - paddingLeft - paddingRight + pageMargin)
        return (0 until childCount)
            .map { getChildAt(it) }
            .filter { !(it.layoutParams as LayoutParams).isDecor }
            .minByOrNull { abs(it.left - paddingLeft - offset) }
    }
}
