/*
 * Keeps a padded carousel looping by jumping from a wrapped copy to its real twin when scrolling
 * reaches an end.
 */
package com.zalderia.ui.widgets.infiniteviewpager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(private val itemCount: Int, private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    // 양 끝의 복사 아이템에 도달하면 반대쪽의 실제 아이템으로 이동한다.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // itemCount is the padded size; with 5 items, seeing index 4 while moving forward jumps to
        // 1, and seeing only index 0 while moving back jumps to 3.
        if (firstVisibleItemPosition == itemCount - 1 && dx > 0) {
            recyclerView.scrollToPosition(1)
        } else if (lastVisibleItemPosition == 0 && dx < 0) {
            recyclerView.scrollToPosition(itemCount - 2)
        }
    }
}
