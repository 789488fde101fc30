/*
 * Shows a list of phone numbers as text rows and passes the tapped number to the callback.
 */
package com.zalderia.app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemPlacePhoneBinding

class PlaceNumberAdapter(
    private val onNumberClickListener: (String) -> Unit
) : RecyclerView.Adapter<PlaceNumberViewHolder>() {

    /**
     * Owned by the adapter; only setNumbers changes it.
     */
    private val numbers = mutableListOf<String>()

    override fun onBindViewHolder(holder: PlaceNumberViewHolder, i: Int) {
        holder.bind(numbers[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): PlaceNumberViewHolder {
        val binding = ItemPlacePhoneBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlaceNumberViewHolder(binding, onNumberClickListener)
    }

    /**
     * Replaces the whole list and redraws every row. Passing an empty list clears the view, and
     * duplicates stay as separate rows.
     */
    fun setNumbers(numbersList: List<String>) {
        if (numbers.isNotEmpty()) {
            numbers.clear()
        }
        numbers.addAll(numbersList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = numbers.size

}
