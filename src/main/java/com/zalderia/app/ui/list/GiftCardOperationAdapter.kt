/*
 * Displays gift card operations as list rows, relying on ItemListAdapter for item storage, click
 * handling and binding.
 */
package com.zalderia.app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalderia.binding.ItemGiftCardOperationBinding
import com.zalderia.staff.models.GiftCardOperationResponse

class GiftCardOperationAdapter : ItemListAdapter<GiftCardOperationResponse>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<GiftCardOperationResponse> {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ItemGiftCardOperationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftCardViewHolder(binding)
    }

    private inner class GiftCardViewHolder(
        private val binding: ItemGiftCardOperationBinding
    ) : ItemViewHolder<GiftCardOperationResponse>(binding.root) {

        override fun bind(model: GiftCardOperationResponse) {
            binding.tvOperationType.text = model.operationType
            binding.tvDate.text = model.date
            // toInt() drops any fractional part, so an amount of 150.75 shows as "+ 150"; the plus
            // sign is fixed text.
            binding.tvAmount.text = "+ ${model.amount.toInt()}"
        }
    }

}
