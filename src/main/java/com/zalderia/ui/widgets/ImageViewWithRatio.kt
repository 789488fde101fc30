/*
 * Keeps a ratio set by callers and applies it after the normal measurement, changing only the
 * height.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose height follows its width at the ratio given by setRatio. Until a ratio is
 * set it measures like a plain image view.
 */
class ImageViewWithRatio @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var ratioWidth = 0
    private var ratioHeight = 0

    /**
     * width : height, e.g. a drawable's own size; either being 0 or less turns the ratio off.
     */
    fun setRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        // Without requestLayout, the new ratio would not apply until some other change triggers a
        // measure pass.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so that measuredWidth is known; the height it chose is then replaced,
        // whatever the height spec allows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Integer division truncates, so 1000 px wide at 3:2 gives 666 px.
        if (ratioWidth > 0 && ratioHeight > 0) {
            // Example: 1080 px wide at 2:1 gives 540 px.
            setMeasuredDimension(measuredWidth, measuredWidth * ratioHeight / ratioWidth)
        }
    }
}
