/*
 * Placeholder card that ignores the selection flag and only forwards its taps.
 */
package com.zalderia.ui.delivery.checkout.viewholders

import com.zalderia.binding.ItemDeliveryEmptyAddressBinding
import com.zalderia.staff.domain.delivery.DeliveryAddress

class EmptyAddressViewHolder(
    private val binding: ItemDeliveryEmptyAddressBinding,
    private val cardClicked: (DeliveryAddress?, Int) -> Unit
): AddressViewHolder(binding.root) {
    override fun bind(address: DeliveryAddress?, position: Int, isSelected: Boolean) {
        // Bound at index 0, where the adapter holds null, so taps report null and position 0.
        binding.root.setOnClickListener {
            cardClicked(address, position)
        }
    }
}
