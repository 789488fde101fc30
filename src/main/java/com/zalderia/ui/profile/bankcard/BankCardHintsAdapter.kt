/*
 * Shows a fixed list of hint strings in a RecyclerView, one row per string; each row is inflated
 * from ItemBankCardsHintBinding and bind puts the string into its hintText view.
 */
package com.zalderia.ui.profile.bankcard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemBankCardsHintBinding

internal class BankCardHintsAdapter(private val items: List<String>) :
    RecyclerView.Adapter<BankCardHintsAdapter.BankCardHintViewHolder>() {
    override fun onBindViewHolder(holder: BankCardHintViewHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BankCardHintViewHolder(
            ItemBankCardsHintBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * The row count follows the list passed to the constructor, so an empty list shows no rows.
     */
    override fun getItemCount() = items.size

    class BankCardHintViewHolder(private val binding: ItemBankCardsHintBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(itemText: String) {
            with(binding) {
                hintText.text = itemText
            }
        }
    }
}
