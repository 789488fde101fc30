/*
 * Shows card background images in a RecyclerView, loading each URL with Glide into a
 * center-cropped image with rounded corners. Lists are submitted through ListAdapter, whose
 * DiffCallback matches rows by id and rebinds only the rows whose contents changed.
 */
package com.zalderia.ui.giftcard.giftcardcreating

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.extensions.dpToPxFloat
import com.zalderia.databinding.ItemGiftCardBackgroundBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.GiftCardBackground
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class GiftCardBackgroundAdapter : ListAdapter<GiftCardBackground, RecyclerView.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemGiftCardBackgroundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftCardBackgroundViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GiftCardBackgroundViewHolder).bind(getItem(position))
    }

    private class GiftCardBackgroundViewHolder(
        private val binding: ItemGiftCardBackgroundBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GiftCardBackground): Unit = with(binding) {
            Glide.with(binding.root.context)
                .load(item.url)
                .transform(CenterCrop(), RoundedCorners(dpToPxFloat(10).toInt()))
                .placeholder(R.drawable.news_placeholder)
                .into(cardBackground)
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<GiftCardBackground>() {
        override fun areContentsTheSame(oldItem: GiftCardBackground, newItem: GiftCardBackground): Boolean {
            // Content equality uses the model's equals, so any difference it detects rebinds the
            // row.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: GiftCardBackground, newItem: GiftCardBackground): Boolean {
            // Entries with the same id count as the same row, so DiffUtil can report moves and
            // changes instead of removals and insertions.
            return oldItem.id == newItem.id
        }
    }
}
