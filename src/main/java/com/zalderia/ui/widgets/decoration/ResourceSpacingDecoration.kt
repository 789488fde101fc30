/*
 * Gives every item equal left and right offsets in pixels, read from a dimension resource and
 * truncated; top and bottom stay zero.
 */
package com.zalderia.ui.widgets.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ResourceSpacingDecoration(private val spacingRes: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = view.context.resources.getDimension(spacingRes).toInt()
        outRect.right = spacing
        outRect.left = spacing
    }
}
