/*
 * Feeds a RecyclerView from the adapter's own list of Place items. It creates one PlaceViewHolder
 * per row from the inflated item binding, and every holder gets the same click callback the
 * adapter was built with.
 */
package com.zalderia.ui.separatenews.places

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.databinding.ItemSeparatenewsPlaceBinding
import com.zalderia.staff.room.tables.Place

class PlaceAdapter(
    private val onAddressClickListener: (Place) -> Unit
) : RecyclerView.Adapter<PlaceViewHolder>() {
    private val places = mutableListOf<Place>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val binding =
            ItemSeparatenewsPlaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlaceViewHolder(binding, onAddressClickListener)
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.bind(places[position])
    }

    override fun getItemCount(): Int = places.size

    /**
     * Replaces the whole contents and redraws every row. An empty list leaves the adapter showing
     * nothing, and positions bound afterwards always index into the new list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setPlaces(placesList: List<Place>) {
        if(places.isNotEmpty()) places.clear()
        places.addAll(placesList)
        notifyDataSetChanged()
    }
}
