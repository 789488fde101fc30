/*
 * Shows the goods of a delivery session as a vertical list. Each row has an image, a name, a line
 * price and a counter. Each holder keeps its own running amount, taken from the item it was last
 * bound to. The plus, minus and delete buttons change that amount, update the row where their
 * branch does so, and report a copy of the item with the new amount through onAmountChanged. A
 * list submitted afterwards is compared by DiffUtil through GoodDiffCallback to decide which rows
 * to rebind.
 */
package com.zalderia.ui.delivery.shopcart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.App
import com.zalderia.databinding.ItemShopCartGoodBinding
import com.zalderia.image.loadUrl
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.ui.widgets.decoration.SpacingItemDecoration

class ShopCartAdapter(
    private val onAmountChanged: (item: DeliverySessionGood) -> Unit,
) : ListAdapter<DeliverySessionGood, ShopCartAdapter.GoodViewHolder>(GoodDiffCallback) {
    /**
     * Attaches this adapter with a vertical linear layout and a spacing decoration, and clearing
     * the item animator turns off change animations.
     */
    fun setupRecyclerView(target: RecyclerView) {
        target.run {
            adapter = this@ShopCartAdapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration(DividerItemDecoration.VERTICAL, -16))
        }
    }

    override fun onBindViewHolder(holder: GoodViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodViewHolder {
        val binding = ItemShopCartGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodViewHolder(binding)
    }

    inner class GoodViewHolder(private val binding: ItemShopCartGoodBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DeliverySessionGood) {

            // A row with no good is priced at 0, so it shows a zero total instead of failing.
            val goodPrice = item.good?.price ?: 0

            // This local copy is captured by the click listeners below, so repeated clicks build
            // on each other until the next bind resets it from the item.
            var amount = item.amount

            binding.goodImage.loadUrl(
                item.good?.imageUrl ?: "",
                placeholder = R.drawable.no_image_placeholder
            )

            binding.run {
                goodName.text = item.good?.name
                // The line total is amount times unit price, for example 2 × 150 gives 300,
                // formatted through ruble_text.
                binding.goodPrice.text = App.getInstance().getString(R.string.ruble_text, item.amount * goodPrice)

                goodCounter.run {
                    amountText.text = amount.toString()

                    minusButton.setOnClickListener {
                        // At 0 the click does nothing. Stepping from 1 down to 0 leaves the shown
                        // count and price as they were but still reports amount 0.
                        if (amount <= 0) return@setOnClickListener
                        amount--
                        if (amount != 0) {
                            amountText.text = amount.toString()
                            binding.goodPrice.text = App.getInstance().getString(R.string.ruble_text, goodPrice * amount)
                        }
                        onAmountChanged(item.copy(amount = amount))
                    }
                    plusButton.setOnClickListener {
                        // Increments stop at 99, and a click at the cap reports nothing.
                        if (amount < 99) {
                            amount++
                            amountText.text = amount.toString()
                            binding.goodPrice.text = App.getInstance().getString(R.string.ruble_text, goodPrice * amount)
                            onAmountChanged(item.copy(amount = amount))
                        }
                    }
                }

                deleteButton.setOnClickListener {
                    // Delete reports amount 0 without changing the shown counter or price.
                    amount = 0
                    onAmountChanged(item.copy(amount = amount))
                }
            }
        }
    }

    private object GoodDiffCallback: DiffUtil.ItemCallback<DeliverySessionGood>() {
        override fun areItemsTheSame(
            oldItem: DeliverySessionGood,
            newItem: DeliverySessionGood
        ): Boolean {
            // Two entries count as the same item only when they are fully equal.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DeliverySessionGood,
            newItem: DeliverySessionGood
        ): Boolean {
            // Compares only the good id and the amount, so other fields are not looked at here.
            return oldItem.good?.id == newItem.good?.id && oldItem.amount == newItem.amount
        }
    }
}
