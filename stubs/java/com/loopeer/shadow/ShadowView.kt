// Stand-in for ShadowView (com.loopeer.lib:shadow), which no registry here serves: a plain
// FrameLayout that draws no shadow and keeps the shadow's margins as padding around its content.
package com.loopeer.shadow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setShadowMarginBottom(margin: Int) {
        setPadding(paddingLeft, paddingTop, paddingRight, margin)
    }
}
