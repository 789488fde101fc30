/*
 * Feeds a banner pager with image resource ids padded by one wrapped copy at each end, so a list
 * A, B, C is served as C, A, B, C, A and the pager can slide past either end. It builds a
 * BannerViewHolder for each page and binds by padded position.
 */
package com.zalderia.ui.widgets.infiniteviewpager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.MainPagerItemBinding

class BannerAdapter(
    private val originalItems: List<Int>,
    private val onBannerClickListener: (position: Int) -> Unit,
    private val onBannerTouchListener: (onPressed: Boolean) -> Unit,
) : RecyclerView.Adapter<BannerViewHolder>() {
    // 무한 스크롤을 위해 마지막 아이템을 앞에, 첫 아이템을 뒤에 덧붙인다.
    private val items: List<Int> = listOf(originalItems.last()) + originalItems + listOf(originalItems.first())

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            binding = MainPagerItemBinding.inflate(
                /* inflater = */ LayoutInflater.from(parent.context),
                /* parent = */ parent,
                /* attachToParent = */ false,
            ),
            onBannerClickListener = onBannerClickListener,
            onBannerTouchListener = if (originalItems.size > 1) onBannerTouchListener else null,
        )
    }

    override fun getItemCount(): Int = items.size
}
