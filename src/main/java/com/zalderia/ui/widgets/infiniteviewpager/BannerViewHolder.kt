package com.zalderia.ui.widgets.infiniteviewpager

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.MainPagerItemBinding
import com.zalderia.image.loadUrl as loadResource

class BannerViewHolder(
    private val binding: MainPagerItemBinding,
    private val onBannerClickListener: (position: Int) -> Unit,
    private val onBannerTouchListener: ((onPressed: Boolean) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The touch listener consumes the events it handles, so clicks reach the click listener
     * through performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bind(imageResource: Int) {
        binding.pagerItemImage.loadResource(
            imageResource,
        )
        binding.pagerItemImage.setOnClickListener {
            // The position is in the padded adapter list, so the copies report 0 or the last
            // index.
            onBannerClickListener(bindingAdapterPosition)
        }
        binding.pagerItemImage.setOnTouchListener { v, event ->
            when (event.action) {
                // Returning true for down and move keeps the rest of the gesture coming to this
                // listener.
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE,
                -> {
                    onBannerTouchListener?.invoke(true)
                    true
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                -> {
                    onBannerTouchListener?.invoke(false)
                    // Runs on cancel as well as on up.
                    v.performClick()
                    true
                }
                else -> false
            }
        }
    }
}
