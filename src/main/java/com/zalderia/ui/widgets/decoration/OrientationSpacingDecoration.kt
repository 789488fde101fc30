/*
 * Adds spacing to a linear list along its scroll axis. The first item gets edgeSpacing before it
 * and innerSpacing after it, middle items get innerSpacing after them, and the last item gets
 * edgeSpacing after it. Each value is converted through the context's dpToPxInt.
 */
package com.zalderia.ui.widgets.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.extensions.getInDp as dpToPxInt

// paddingRightBetween8dp and paddingLeft16dp
class OrientationSpacingDecoration(
    @RecyclerView.Orientation private val orientation: Int,
    private val edgeSpacing: Int = 16,
    private val innerSpacing: Int = 8,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val context = view.context
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                val position = parent.getChildAdapterPosition(view)
                // Example with three horizontal items and the defaults: position 0 gets left 16
                // and right 8, position 1 gets right 8, and position 2 gets right 16, each
                // converted by dpToPxInt. A single-item list takes this branch, so its trailing
                // side gets innerSpacing.
                if (position == 0) {
                    outRect.left = context.dpToPxInt(edgeSpacing)
                    outRect.right = context.dpToPxInt(innerSpacing)
                } else if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.right = context.dpToPxInt(edgeSpacing)
                } else {
                    outRect.right = context.dpToPxInt(innerSpacing)
                }
            }
            RecyclerView.VERTICAL -> {
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = context.dpToPxInt(edgeSpacing)
                    outRect.bottom = context.dpToPxInt(innerSpacing)
                } else if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.bottom = context.dpToPxInt(edgeSpacing)
                } else {
                    outRect.bottom = context.dpToPxInt(innerSpacing)
                }
            }
            else -> Unit
        }
    }
}
