/*
 * Shows showcase goods in a two-column grid and diffs each submitted list first by item id and
 * then by full equality, so only changed cells rebind. Each cell shows the HTML-formatted name,
 * the price with an icon picked by currency, and an image. Taps are reported through the two
 * callbacks given at construction: one for the whole cell and one for the overlay shown when the
 * item's limit is exceeded. A caller sets the grid up with attachTo and then supplies data through
 * submitList.
 */
package com.zalderia.ui.stars.showcase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemStarsShowcaseGoodBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.Currency
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.zalderia.ui.widgets.decoration.SpacingItemDecoration
import com.zalderia.image.ImageLoader.loadUrl

class StarsShowcaseAdapter(
    private val onGoodClickListener: (ShowcaseGoodsModel.GoodItem) -> Unit,
    private val onDisableClickListener: (ShowcaseGoodsModel.GoodItem) -> Unit
) : ListAdapter<ShowcaseGoodsModel.GoodItem, RecyclerView.ViewHolder>(GoodItemDiffCallback) {

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.adapter = this
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        recyclerView.addItemDecoration(SpacingItemDecoration(2, 8))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GoodViewHolder(
            binding = ItemStarsShowcaseGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onGoodClickListener = onGoodClickListener,
            onDisableClickListener = onDisableClickListener
        )
    }

    /**
     * The cast holds because onCreateViewHolder creates a GoodViewHolder for every viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val good = getItem(position)
        (holder as GoodViewHolder).bind(good)
    }

    private object GoodItemDiffCallback : DiffUtil.ItemCallback<ShowcaseGoodsModel.GoodItem>() {

        override fun areContentsTheSame(oldItem: ShowcaseGoodsModel.GoodItem,
                                        newItem: ShowcaseGoodsModel.GoodItem ): Boolean = oldItem == newItem

        /**
         * Identity is the id alone, so an item that keeps its id but changes its fields is rebound
         * in place rather than removed and re-inserted; areContentsTheSame then decides this
         * through equals.
         */
        override fun areItemsTheSame(oldItem: ShowcaseGoodsModel.GoodItem,
                                     newItem: ShowcaseGoodsModel.GoodItem
        ): Boolean = oldItem.id == newItem.id

    }

    private class GoodViewHolder(
        private val binding: ItemStarsShowcaseGoodBinding,
        private val onGoodClickListener: (ShowcaseGoodsModel.GoodItem) -> Unit,
        private val onDisableClickListener: (ShowcaseGoodsModel.GoodItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(good: ShowcaseGoodsModel.GoodItem) {
            binding.showcaseGoodName.text = HtmlCompat.fromHtml(good.name, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.showcaseGoodPrice.text = good.price.toString()
            val currencyIcon: Int =
                when (good.currency) {
                    Currency.Star -> R.drawable.ic_star_yellow
                    Currency.Bonus -> R.drawable.ic_money_filled
                    // A resource id of 0 makes setCompoundDrawablesWithIntrinsicBounds draw no
                    // left icon, so Currency.None goods show a bare price.
                    Currency.None -> 0
                }
            binding.showcaseGoodPrice.setCompoundDrawablesWithIntrinsicBounds(
                currencyIcon, 0, 0, 0
            )
            // An empty URL skips loading and sets the placeholder directly; the same placeholder
            // is also passed to loadUrl.
            if (good.imageUrl.isNotEmpty()) {
                loadUrl(
                    binding.showcaseGoodImage,
                    good.imageUrl,
                    1600,
                    1200,
                    R.drawable.no_image_placeholder
                )
            } else {
                binding.showcaseGoodImage.setImageResource(R.drawable.no_image_placeholder)
            }
            // Listeners are set again on every bind, so a recycled holder reports the item bound
            // to it now rather than an earlier one.
            binding.root.setOnClickListener {
                onGoodClickListener(good)
            }
            // A GONE view takes no touches, so onDisableClickListener can fire only for items
            // whose isLimitExceeded is true.
            binding.showcaseGoodDisabled.visibility =
                if (good.isLimitExceeded) View.VISIBLE else View.GONE
            binding.showcaseGoodDisabled.setOnClickListener {
                onDisableClickListener(good)
            }
        }
    }

}
