/*
 * Binds gift card history entries into list rows: the adapter inflates one
 * GiftCardHistoryItemBinding per row without attaching it to the parent, and the view holder fills
 * the image, phone and date from each GiftCardFromHistory.
 */
package com.zalderia.ui.giftcard.history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalderia.app.ui.list.ItemListAdapter
import com.zalderia.binding.GiftCardHistoryItemBinding
import com.zalderia.image.ImageLoader
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.GiftCardFromHistory

class GiftCardHistoryAdapter : ItemListAdapter<GiftCardFromHistory>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<GiftCardFromHistory> {
        val binding = GiftCardHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftCardHistoryViewHolder(binding)
    }

    private inner class GiftCardHistoryViewHolder(
        private val binding: GiftCardHistoryItemBinding
    ) : ItemViewHolder<GiftCardFromHistory>(binding.root) {

        override fun bind(model: GiftCardFromHistory) {
            // An image URL that is exactly empty gets the logo drawable instead; any other value
            // goes to loadUrl.
            if (model.imageUrl == "") {
                ImageLoader.loadResource(imageView = binding.historyGiftCardImage, imageRes = R.drawable.ic_logo)
            } else {
                ImageLoader.loadUrl(binding.historyGiftCardImage, model.imageUrl ?: "")
            }

            binding.historyGiftCardPhone.text = model.phone
            binding.historyGiftCardDate.text = model.date
        }
    }
}
