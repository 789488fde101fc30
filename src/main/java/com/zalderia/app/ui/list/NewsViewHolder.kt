/*
 * Binds one news row to its first image and to a tap callback that receives the whole item.
 */
package com.zalderia.app.ui.list

import androidx.recyclerview.widget.RecyclerView
import com.zalderia.extensions.animateView as animateVisibility
import com.zalderia.extensions.getValidImageUrl
import com.zalderia.extensions.gone as hideView
import com.zalderia.image.loadUrlAndRounded
import com.zalderia.binding.ItemNewsNewBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.NewsItem

class NewsViewHolder(
    private val binding: ItemNewsNewBinding,
    private val onNewsClickListener: (NewsItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newsItem: NewsItem) {
        // With no images the URL falls back to "". A failed load hides the row, and a successful
        // one animates it into view.
        binding.newsImage.loadUrlAndRounded(
            newsItem.images?.firstOrNull()?.getValidImageUrl() ?: "",
            errorRes = R.drawable.news_placeholder,
            onError = { itemView.hideView() },
            onSuccess = {
                binding.root.context.animateVisibility(itemView, true)
            }
        )
        // Set again on each bind so a recycled row reports the item it shows now.
        itemView.setOnClickListener {
            onNewsClickListener(newsItem)
        }
    }

}
