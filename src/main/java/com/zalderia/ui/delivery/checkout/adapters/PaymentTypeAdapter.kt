/*
 * Lists three fixed payment options with a radio button and tracks which one is chosen. Tapping a
 * row sets selectedPosition, whose observer redraws the previous and new rows so only one radio
 * stays checked, and getSelectedPaymentTypeName maps that index into a string array resource.
 */
package com.zalderia.ui.delivery.checkout.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemPaymentTypeBinding
import com.zalderia.myautoservice.R
import kotlin.properties.Delegates

class PaymentTypeAdapter(
    private val context: Context
): RecyclerView.Adapter<PaymentTypeAdapter.PaymentTypeViewHolder>() {
    /**
     * Has pairs of drawables and strings
     */
    private val paymentTypes: List<Pair<Int, Int>> = listOf<Pair<Int, Int>>(
        Pair(R.drawable.ic_bank_card_payment, R.string.payment_type_bank_card_in_app),
        Pair(R.drawable.ic_bank_card_payment, R.string.payment_type_courier_card),
        Pair(R.drawable.ic_cash, R.string.payment_type_courier_cash),
    )
    /**
     * Starts at the first option; clicking the row that is already selected notifies the same
     * position twice.
     */
    private var selectedPosition by Delegates.observable(0) { _, oldPos, newPos ->
        if (newPos < 0 || paymentTypes.size <= newPos) return@observable
        notifyItemChanged(oldPos)
        notifyItemChanged(newPos)
    }

    /**
     * Relies on payment_types_array listing names in the same order as paymentTypes; an array
     * shorter than selectedPosition + 1 throws IndexOutOfBoundsException.
     */
    fun getSelectedPaymentTypeName(): String = context.resources.getStringArray(R.array.payment_types_array).toList()[selectedPosition]

    override fun onBindViewHolder(holder: PaymentTypeViewHolder, position: Int) {
        if (position < 0 || paymentTypes.size <= position) return
        holder.bind(paymentTypes[position], position == selectedPosition, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentTypeAdapter.PaymentTypeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPaymentTypeBinding.inflate(inflater, parent, false)
        return PaymentTypeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return paymentTypes.size
    }

    /**
     * Inner so the click listener can write the adapter's selectedPosition.
     */
    inner class PaymentTypeViewHolder(
        private val binding: ItemPaymentTypeBinding
    ): RecyclerView.ViewHolder(binding.root){
        fun bind(item: Pair<Int, Int>, isSelected: Boolean, position: Int){
            binding.paymentImage.setImageResource(item.first)
            // setText with an Int resolves it as a string resource id.
            binding.paymentTypeText.setText(item.second)
            binding.paymentRadioButton.isChecked = isSelected
            binding.root.setOnClickListener{
                selectedPosition = position
            }
        }
    }
}
