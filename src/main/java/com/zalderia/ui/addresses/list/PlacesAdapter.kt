/*
 * Shows a list of places in a RecyclerView and highlights the current search key in each row.
 * updatePlaces replaces both the list and the key, then redraws all rows. Each created holder
 * receives the three click callbacks and the two display flags. Binding hands a holder one place
 * plus the shared key.
 */
package com.zalderia.ui.addresses.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.AddressItemBinding
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.addresses.list.holder.PlaceViewHolder

/**
 * Adapter for display list of [Place]
 */
class PlacesAdapter(
    private val addressClickListener: ((Place) -> Unit),
    private val callClickListener: ((Place) -> Unit),
    private val bookClickListener: ((Place) -> Unit),
    private val showDistance: Boolean,
    private val showMapIcon: Boolean
) :
    RecyclerView.Adapter<PlaceViewHolder>() {
    /**
     * Holds the adapter's own copy of the rows, so later changes to the caller's list do not reach
     * it.
     */
    private val places = mutableListOf<Place>()
    /**
     * Applied to every row when it binds; an empty key means no highlight.
     */
    private var searchKey = ""
    override fun onBindViewHolder(viewHolder: PlaceViewHolder, position: Int) {
        viewHolder.bind(places[position], searchKey)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val binding =
            AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlaceViewHolder(binding, addressClickListener, callClickListener, bookClickListener, showDistance, showMapIcon)
    }

    override fun getItemCount(): Int {
        return places.size
    }

    fun updatePlaces(key:String, list: List<Place>) {
        if (places.isNotEmpty()) {
            places.clear()
        }
        searchKey = key
        places.addAll(list)
        notifyDataSetChanged()
    }
}
