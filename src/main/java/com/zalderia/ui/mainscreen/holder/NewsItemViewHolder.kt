/*
 * Binds a NewsItem into its row, or shows the placeholder layout when the item carries no data.
 * For a real item it wires the row and share clicks and shows or hides the title, content and
 * image on every bind, because views are reused from earlier items.
 */
package com.zalderia.ui.mainscreen.holder

import android.text.Html
import androidx.core.text.HtmlCompat
import com.zalderia.extensions.getValidImageUrl
import com.zalderia.extensions.goneAll as hide
import com.zalderia.extensions.visibleAll as show
import com.zalderia.image.loadUrl
import com.zalderia.ui.adapter.BaseViewHolder
import com.zalderia.binding.MainRecyclerItemBinding
import com.zalderia.staff.domain.NewsItem

class NewsItemViewHolder(private val binding: MainRecyclerItemBinding) : BaseViewHolder<NewsItem>(binding.root) {

    /**
     * An item counts as empty only when content and title are empty strings and networkId, points
     * and images are all null; any one set field makes it a real item.
     */
    private fun isEmptyItem(item: NewsItem): Boolean {
        return item.content.isEmpty() &&
                item.title.isEmpty() &&
                item.networkId == null &&
                item.points == null &&
                item.images == null
    }

    override fun bindItem(
        item: NewsItem,
        itemClick: (NewsItem) -> Unit,
        shareClick: (NewsItem) -> Unit
    ) {
        if (isEmptyItem(item)) {
            hide(binding.mainItemLayout)
            show(binding.mainItemPlaceholderLayout)
        } else {
            binding.root.isClickable = true
            binding.root.isFocusable = true
            binding.root.setOnClickListener { itemClick(item) }
            binding.shareButton.setOnClickListener { shareClick(item) }
            show(binding.mainItemLayout)
            hide(binding.mainItemPlaceholderLayout)
            if (item.title.isEmpty()) {
                hide(binding.mainItemTitle)
            } else {
                show(binding.mainItemTitle)
                binding.mainItemTitle.text = item.title
            }

            // Content is HTML parsed in compact mode; tags that Html does not handle are passed to
            // the TagHandler.
            if (item.content.isEmpty()) {
                hide(binding.mainItemDescription)
            } else {
                show(binding.mainItemDescription)
                binding.mainItemDescription.text = HtmlCompat.fromHtml(
                    item.content,
                    HtmlCompat.FROM_HTML_MODE_COMPACT,
                    null,
                    Html.TagHandler { _, _, output, _ ->
                        binding.mainItemDescription.text = output.toString()
                    }
                )
            }
            // Only the first image is loaded; when images is null or empty, the URL falls back to
            // an empty string.
            val firstImage = item.images?.firstOrNull()
            binding.mainItemImage.loadUrl(firstImage?.getValidImageUrl() ?: "")
        }
    }
}
