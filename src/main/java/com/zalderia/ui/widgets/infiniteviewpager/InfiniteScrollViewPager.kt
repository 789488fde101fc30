/*
 * Wraps a ViewPager2 so that an adapter padded with wrapped copies at both ends behaves as an
 * endless carousel. setAdapter opens on the first real page, records the padded count and attaches
 * an InfiniteScrollListener to the pager's inner RecyclerView. getCurrentItem maps the padded
 * index back to the unpadded one.
 */
package com.zalderia.ui.widgets.infiniteviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalderia.binding.InfiniteScrollViewPagerBinding

class InfiniteScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding = InfiniteScrollViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
    private val viewPager: ViewPager2 by lazy { binding.pager }
    /**
     * The first child of ViewPager2 is its internal RecyclerView, which the loop listener scrolls
     * directly.
     */
    private val recyclerView: RecyclerView by lazy { viewPager.getChildAt(0) as RecyclerView }
    private var originalItemCount: Int = 0

    fun addPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(callback)
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        viewPager.setCurrentItem(item, smoothScroll)
    }

    fun removePageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.unregisterOnPageChangeCallback(callback)
    }

    // 앞뒤에 덧붙인 복사 아이템의 위치를 원래 목록의 위치로 변환한다.
    fun getCurrentItem(): Int = when (viewPager.currentItem) {
        // originalItemCount holds the padded size, so with 5 items index 0 maps to 2, index 4 maps
        // to 0 and index 3 maps to 2.
        0 -> originalItemCount - 3
        originalItemCount - 1 -> 0
        else -> viewPager.currentItem - 1
    }

    fun <T : RecyclerView.ViewHolder> setAdapter(adapter: RecyclerView.Adapter<T>) {
        // 처음에는 두번째 아이템을 표시한다. 첫번째는 마지막 아이템의 복사본이다.
        viewPager.adapter = adapter
        viewPager.setCurrentItem(1, false)
        originalItemCount = adapter.itemCount
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.addOnScrollListener(
            InfiniteScrollListener(originalItemCount, layoutManager),
        )
    }

    fun setScrollEnabled(enabled: Boolean) {
        // Disables only swipes; setCurrentItem keeps working.
        viewPager.setUserInputEnabled(enabled)
    }
}
