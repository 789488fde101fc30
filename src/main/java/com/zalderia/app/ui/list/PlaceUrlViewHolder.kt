/*
 * Shows one URL as text and hands that string to the callback on tap; the listener is replaced on
 * every bind.
 */
package com.zalderia.app.ui.list

import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemPlaceUrlBinding

class PlaceUrlViewHolder(
    private val binding: ItemPlaceUrlBinding,
    private val onPlaceUrlClickListener: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(url: String) {
        binding.placeWebUrl.text = url
        binding.root.setOnClickListener {
            onPlaceUrlClickListener(url)
        }
    }
}
