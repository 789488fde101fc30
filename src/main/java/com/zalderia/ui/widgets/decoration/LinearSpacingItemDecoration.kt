/*
 * Adds uniform spacing around the items of a single-column list, passing the spacing argument
 * through dpToPxFloat and truncating it to whole pixels.
 */
package com.zalderia.ui.widgets.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.extensions.dpToPxFloat

class LinearSpacingItemDecoration(
    private val spacing: Int,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adjustSpacing = dpToPxFloat(spacing).toInt()
        val position = parent.getChildAdapterPosition(view)
        if (includeEdge) {
            outRect.left = adjustSpacing
            outRect.right = adjustSpacing
            // Top goes only on the first item, so adjacent items share one bottom gap instead of
            // doubling it; position -1 (no adapter position) also lands here.
            if (position < 1) {
                outRect.top = adjustSpacing
            }
            outRect.bottom = adjustSpacing
        } else {
            if (position >= 1) {
                outRect.top = adjustSpacing
            }
        }
    }
}
