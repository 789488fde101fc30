/*
 * Spaces the items of a grid with spanCount columns so that every column gets the same total
 * horizontal inset and neighbouring items sit one spacing apart.
 */
package com.zalderia.ui.widgets.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.extensions.dpToPxFloat

class SpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean = false) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adjustSpacing = dpToPxFloat(spacing).toInt()
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Example with spanCount 3 and spacing 30 px: columns 0, 1 and 2 get left/right 30/10,
        // 20/20 and 10/30 with edges, or 0/20, 10/10 and 20/0 without, so each adjacent pair sums
        // to 30.
        if (includeEdge) {
            outRect.left = adjustSpacing - column * adjustSpacing / spanCount
            outRect.right = (column + 1) * adjustSpacing / spanCount
            if (position < spanCount) {
                outRect.top = adjustSpacing
            }
            outRect.bottom = adjustSpacing
        } else {
            outRect.left = column * adjustSpacing / spanCount
            outRect.right = adjustSpacing - (column + 1) * adjustSpacing / spanCount
            if (position >= spanCount) {
                outRect.top = adjustSpacing
            }
        }
    }
}
