/*
 * Shows one phone number and sends that exact string to the callback when the row is tapped.
 */
package com.zalderia.app.ui.list

import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemPlacePhoneBinding

class PlaceNumberViewHolder(
    private val binding: ItemPlacePhoneBinding,
    private val onNumberClickListener: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(number: String) {
        binding.placeNumber.text = number
        // Rebound on each bind so recycled rows report their current number.
        binding.root.setOnClickListener {
            onNumberClickListener(number)
        }
    }
}
