package com.zalderia.app.ui.list

import androidx.recyclerview.widget.RecyclerView
import com.zalderia.app.extensions.animateVisibility
import com.zalderia.app.extensions.getValidImageUrl
import com.zalderia.app.extensions.hideView
import com.zalderia.app.image.loadUrlAndRounded
import com.zalderia.binding.ItemNewsNewBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.NewsItem

class NewsViewHolder(
    private val binding: ItemNewsNewBinding,
    private val onNewsClickListener: (NewsItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newsItem: NewsItem) {
        // An item without images passes an empty URL. A failed load hides the whole row; a
        // successful one animates it visible.
        binding.newsImage.loadUrlAndRounded(
            newsItem.images?.firstOrNull()?.getValidImageUrl() ?: "",
            errorResId = R.drawable.news_placeholder,
            errorCallback = { itemView.hideView() },
            successCallback = {
                binding.root.context.animateVisibility(itemView, true)
            }
        )
        itemView.setOnClickListener {
            onNewsClickListener(newsItem)
        }
    }

}
