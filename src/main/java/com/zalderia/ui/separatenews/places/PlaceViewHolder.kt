/*
 * Shows one Place's address in a list row and reports taps on that row.
 */
package com.zalderia.ui.separatenews.places

import androidx.recyclerview.widget.RecyclerView
import com.zalderia.databinding.ItemSeparatenewsPlaceBinding
import com.zalderia.staff.room.tables.Place

class PlaceViewHolder(
    private val binding: ItemSeparatenewsPlaceBinding,
    private val onAddressClickListener: (Place) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(place: Place) {
        // The listener is set again on every bind, so a recycled row reports the Place it shows
        // now rather than an earlier one.
        binding.root.setOnClickListener {
            onAddressClickListener(place)
        }

        binding.placeAddress.text = place.addressText
    }

}
