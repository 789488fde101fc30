/*
 * Shows one banner image and turns raw touches into press-state callbacks and a click that reports
 * the holder's adapter position. The touch listener consumes down and move events, so the view's
 * own click detection never sees a full gesture; the up branch calls performClick itself, which
 * runs the click listener set in bind.
 */
package com.zalderia.ui.widgets.infiniteviewpager

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.MainPagerItemBinding
import com.zalderia.image.loadUrl as loadResource
import kotlin.math.abs

class BannerViewHolder(
    private val binding: MainPagerItemBinding,
    private val onBannerClickListener: (position: Int) -> Unit,
    private val onBannerTouchListener: ((onPressed: Boolean) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Down coordinates are kept between events for the slop test on up.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    @SuppressLint("ClickableViewAccessibility")
    fun bind(imageResource: Int) {
        binding.pagerItemImage.loadResource(
            imageResource,
        )
        binding.pagerItemImage.setOnClickListener {
            // bindingAdapterPosition is the padded index, so 1 is the first real banner.
            onBannerClickListener(bindingAdapterPosition)
        }
        binding.pagerItemImage.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE,
                -> {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        touchDownX = event.x
                        touchDownY = event.y
                    }
                    // Fires on every move as well, so the callback may receive true many times per
                    // gesture.
                    onBannerTouchListener?.invoke(true)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    onBannerTouchListener?.invoke(false)
                    val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                    // Runs only on an up that stayed within the touch slop of the down.
                    if (abs(event.x - touchDownX) <= slop && abs(event.y - touchDownY) <= slop) {
                        v.performClick()
                    }
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
                    onBannerTouchListener?.invoke(false)
                    true
                }
                else -> false
            }
        }
    }
}
