/*
 * Shows delivery goods in a two-column grid where each card switches between a price-only layout
 * and a layout with amount controls. ListAdapter works out list updates through DiffCallback, and
 * setupRecyclerView attaches the adapter, turns off item animations and adds spacing.
 * GoodViewHolder.bind fills both layouts and keeps the current amount in a local variable shared
 * by the click listeners. Each change is reported through onAmountChanged as a copy of the item
 * with the new amount. A tap on the whole card reports the local amount through
 * onGoodClickListener.
 */
package com.zalderia.ui.delivery.main.goods

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.App
import com.zalderia.binding.ItemDeliveryGoodBinding
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.visible as show
import com.zalderia.image.loadUrl
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.ui.widgets.decoration.SpacingItemDecoration

class DeliveryGoodsAdapter(
    private val onAmountChanged: (DeliverySessionGood) -> Unit,
    private val onGoodClickListener: (DeliverySessionGood) -> Unit
) : ListAdapter<DeliverySessionGood, DeliveryGoodsAdapter.GoodViewHolder>(DiffCallback) {

    fun setupRecyclerView(target: RecyclerView) {
        target.adapter = this
        // DiffCallback treats an amount change as a different item, so the row is replaced; with
        // no animator the replacement is drawn without a transition.
        target.itemAnimator = null
        target.layoutManager = GridLayoutManager(
            target.context, 2, GridLayoutManager.VERTICAL, false
        )
        target.addItemDecoration(SpacingItemDecoration(2, 8))
    }

    override fun onBindViewHolder(holder: GoodViewHolder, position: Int) {
        holder.bind(getItem(position), onAmountChanged, onGoodClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodViewHolder {
        val binding = ItemDeliveryGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodViewHolder(binding)
    }

    class GoodViewHolder(
        private val binding: ItemDeliveryGoodBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: DeliverySessionGood,
            onAmountChanged: (DeliverySessionGood) -> Unit,
            onGoodClickListener: (DeliverySessionGood) -> Unit
        ) {
            val context = App.appContext
            // A missing good gives a price and discount of 0.
            val price = item.good?.price ?: 0
            val discount = item.good?.discount ?: 0
            // Captured by every listener below, so it follows taps made since this bind, even
            // before a new list is submitted.
            var amount = item.amount

            val goodInfoWithoutAmountBinding = binding.goodInfoWithoutAmount
            val goodInfoWithAmountBinding = binding.goodInfoWithAmount
            // With an amount of 0 only the price layout shows; otherwise the controls show with
            // the current count.
            if (amount == 0) {
                goodInfoWithoutAmountBinding.root.show()
                goodInfoWithAmountBinding.root.hide()
            } else {
                goodInfoWithoutAmountBinding.root.hide()
                goodInfoWithAmountBinding.root.show()
                goodInfoWithAmountBinding.goodAmount.text = amount.toString()
            }

            binding.goodImage.loadUrl(
                item.good?.imageUrl ?: "",
                placeholder = R.drawable.no_image_placeholder
            )
            // The name is parsed as HTML with flags 0, so markup in it is rendered and not shown
            // as raw tags.
            binding.goodName.text = HtmlCompat.fromHtml(item.good?.name ?: "", 0)
            if (item.good?.discountPercent == 0) {
                binding.goodDiscount.hide()
            } else {
                binding.goodDiscount.show()
                binding.goodDiscount.text =
                    String.format(context.getString(R.string.good_discount_template), item.good?.discountPercent)
            }

            goodInfoWithoutAmountBinding.goodWeightNoAmount.text =
                context.getString(R.string.weight_pattern, item.good?.weight)
            // The struck-through old price is price plus discount, e.g. a price of 90 with a
            // discount of 10 shows a crossed-out 100.
            if (discount != 0) {
                goodInfoWithoutAmountBinding.goodCrossedPriceNoAmount.show()
                goodInfoWithoutAmountBinding.goodCrossedPriceNoAmount.text =
                    context.getString(R.string.ruble_text, item.good?.let { it.price + discount })
                goodInfoWithoutAmountBinding.goodCrossedPriceNoAmount.paintFlags =
                    goodInfoWithoutAmountBinding.goodCrossedPriceNoAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                goodInfoWithoutAmountBinding.goodCrossedPriceNoAmount.hide()
            }
            goodInfoWithoutAmountBinding.goodPriceNoAmount.text =
                context.getString(R.string.ruble_text, price)

            // First tap on the price adds one item and switches to the amount controls
            goodInfoWithoutAmountBinding.pricesCard.setOnClickListener {
                // The first tap always starts at 1, and the new amount is reported before the
                // local value is updated.
                goodInfoWithAmountBinding.goodAmount.text = 1.toString()
                goodInfoWithAmountBinding.root.show()
                goodInfoWithoutAmountBinding.root.hide()
                onAmountChanged(item.copy(amount = 1))
                amount = 1
            }

            goodInfoWithAmountBinding.goodWeight.text =
                context.getString(R.string.weight_pattern, item.good?.weight)
            if (discount != 0) {
                goodInfoWithAmountBinding.goodCrossedPrice.show()
                goodInfoWithAmountBinding.goodCrossedPrice.text =
                    context.getString(R.string.ruble_text, item.good?.let { it.price + discount })
                goodInfoWithAmountBinding.goodCrossedPrice.paintFlags =
                    goodInfoWithAmountBinding.goodCrossedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                goodInfoWithAmountBinding.goodCrossedPrice.hide()
            }
            goodInfoWithAmountBinding.goodPrice.text =
                context.getString(R.string.ruble_text, price)

            goodInfoWithAmountBinding.minusButton.setOnClickListener {
                // Going down from 1 to 0 swaps back to the price-only layout, and the amount of 0
                // is still reported.
                amount--
                if (amount == 0) {
                    goodInfoWithAmountBinding.root.hide()
                    goodInfoWithoutAmountBinding.root.show()
                } else {
                    goodInfoWithAmountBinding.goodAmount.text = amount.toString()
                }
                // Negative amounts are never reported.
                if (amount >= 0) onAmountChanged(item.copy(amount = amount))
            }

            goodInfoWithAmountBinding.plusButton.setOnClickListener {
                // Capped at 99: at 99 a tap changes nothing and reports nothing.
                if (amount < 99) {
                    amount++
                    goodInfoWithAmountBinding.goodAmount.text = amount.toString()
                    onAmountChanged(item.copy(amount = amount))
                }
            }

            binding.root.setOnClickListener {
                // This is built from the local amount, not item.amount, so it reflects taps made
                // since the bind.
                onGoodClickListener(DeliverySessionGood(amount, item.good))
            }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<DeliverySessionGood>() {
        override fun areItemsTheSame(
            oldItem: DeliverySessionGood,
            newItem: DeliverySessionGood
        ): Boolean {
            // Amount is part of identity, so the same good going from amount 1 to 2 counts as a
            // removed item plus a new one.
            return oldItem.good?.id == newItem.good?.id && oldItem.amount == newItem.amount
        }

        override fun areContentsTheSame(
            oldItem: DeliverySessionGood,
            newItem: DeliverySessionGood
        ): Boolean {
            // copy on DeliverySessionGood shows it is a data class, so == compares its properties.
            return oldItem == newItem
        }
    }
}
