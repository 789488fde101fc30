/*
 * Lists gift card amounts as text rows and highlights the row equal to the chosen amount.
 * setSelectedAmount stores that amount and rebinds every row.
 */
package com.zalderia.ui.giftcard.giftcardcreating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalderia.extensions.formatIntegerFrench
import com.zalderia.app.ui.list.ItemListAdapter
import com.zalderia.myautoservice.R

class GiftCardAmountAdapter : ItemListAdapter<Int>() {

    /**
     * Starts at -1, so no row is highlighted unless the list holds -1.
     */
    private var selectedAmount = -1

    fun setSelectedAmount(amount: Int) {
        this.selectedAmount = amount
        // A full refresh is needed because both the old and the new selected row must change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Int> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gift_card_amount, parent, false)
        return AmountViewHolder(view)
    }

    private inner class AmountViewHolder(view: View) : ItemViewHolder<Int>(view) {

        override fun bind(model: Int) {
            bindAmount(model)
        }

        fun bindAmount(amount: Int) {
            // The item layout's root must be a TextView, otherwise this cast throws.
            val amountTextView = itemView as TextView
            amountTextView.isSelected = amount == selectedAmount
            amountTextView.text = formatIntegerFrench(amount)
        }
    }
}
