/*
 * Real address card that shows the address text, a stroke reflecting selection, and separate tap
 * targets for choosing and editing.
 */
package com.zalderia.ui.delivery.checkout.viewholders

import com.zalderia.binding.ItemDeliveryFilledAddressBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.delivery.DeliveryAddress

class FilledAddressViewHolder(
    private val binding: ItemDeliveryFilledAddressBinding,
    private val cardClicked: (DeliveryAddress?, Int) -> Unit,
    private val editClicked: (DeliveryAddress) -> Unit
): AddressViewHolder(binding.root) {
    override fun bind(address: DeliveryAddress?, position: Int, isSelected: Boolean) {
        // Only a non-null address with an empty apartment shows the bare location; a null
        // apartment or null address still goes through the template.
        binding.addressText.text = if(address != null && address.apartment?.isEmpty() == true)
            address.location else itemView.context.getString(
            R.string.form_filled_address_template, address?.location, address?.apartment
        )
        binding.rootContainerFilled.setBackgroundResource(
            if (isSelected) R.drawable.background_rounded_rectangle_with_colored_stroke
            else R.drawable.background_rounded_rectangle_with_grey_stroke
        )
        // Taps on either listener are dropped when address is null.
        binding.editAddressButton.setOnClickListener {
            if (address != null)
                editClicked(address)
        }
        itemView.setOnClickListener {
            if (address != null) cardClicked(address, position)
        }
    }
}
