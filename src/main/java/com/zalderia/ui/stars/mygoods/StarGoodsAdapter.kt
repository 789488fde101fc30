/*
 * Shows bought star goods as a vertical list of raised cards. Each card has an HTML-rendered
 * title, a price with a currency icon, and an image or a placeholder. setupRecyclerView attaches
 * this adapter, a linear layout and spacing to a RecyclerView. Lists submitted through ListAdapter
 * are diffed by StarGoodDiffCallback, and tapping a card passes its item to the listener given at
 * construction.
 */
package com.zalderia.ui.stars.mygoods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemStarsGoodBinding
import com.zalderia.extensions.dpToPxRounded
import com.zalderia.image.ImageLoader
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.staff.models.clonesmodels.Currency
import com.zalderia.ui.widgets.decoration.LinearSpacingItemDecoration as SpacingItemDecoration2

class StarGoodsAdapter(
    private val goodClickListener: (BoughtStarGoodsModel.StarGoodItem) -> Unit
) : ListAdapter<BoughtStarGoodsModel.StarGoodItem, RecyclerView.ViewHolder>(StarGoodDiffCallback) {

    /**
     * Each call adds one more item decoration, so this is meant to run once per RecyclerView.
     */
    fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            adapter = this@StarGoodsAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SpacingItemDecoration2(10, includeEdge = true)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StarGoodViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemStarsGoodBinding.inflate(inflater, parent, false)

        return StarGoodViewHolder(binding, goodClickListener).apply {
            itemView.elevation = dpToPxRounded(4)
        }
    }


    private object StarGoodDiffCallback : DiffUtil.ItemCallback<BoughtStarGoodsModel.StarGoodItem>() {
        override fun areItemsTheSame(
            oldItem: BoughtStarGoodsModel.StarGoodItem,
            newItem: BoughtStarGoodsModel.StarGoodItem
        ): Boolean {
            // Items are matched by id, so an item whose other fields change keeps its position and
            // only has its row rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: BoughtStarGoodsModel.StarGoodItem,
            newItem: BoughtStarGoodsModel.StarGoodItem
        ): Boolean {
            // StarGoodItem's equals decides whether a matched row must be rebound.
            return oldItem == newItem
        }
    }

    private class StarGoodViewHolder(
        private val binding: ItemStarsGoodBinding,
        private val goodClickListener: (BoughtStarGoodsModel.StarGoodItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BoughtStarGoodsModel.StarGoodItem) = binding.apply {
            starsGoodItemTitle.setText(
                HtmlCompat.fromHtml(item.name, HtmlCompat.FROM_HTML_MODE_LEGACY)
            )

            starsGoodItemPrice.text = item.price.toString()
            // The icon goes in the end slot. Currency.None passes 0, which clears any icon left on
            // a recycled view by its previous item.
            starsGoodItemPrice.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, when (item.currency) {
                    Currency.Star -> R.drawable.ic_star_yellow
                    Currency.Bonus -> R.drawable.ic_money_filled
                    Currency.None -> 0
                }, 0)

            when {
                // An empty URL goes straight to the placeholder. Otherwise the same placeholder is
                // passed to the loader.
                item.imageUrl.isNotEmpty() ->
                    ImageLoader.loadUrl(starsGoodItemImage, item.imageUrl, 1600, 1200, R.drawable.no_image_placeholder)
                else -> starsGoodItemImage.setImageResource(R.drawable.no_image_placeholder)
            }

            // The listener is set again on every bind, so a recycled view reports the item it is
            // showing now.
            root.setOnClickListener {
                goodClickListener.invoke(item)
            }
        }
    }

}
