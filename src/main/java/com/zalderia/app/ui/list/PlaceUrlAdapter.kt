/*
 * Shows a list of URL strings as rows and passes the tapped one to the callback.
 */
package com.zalderia.app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemPlaceUrlBinding

class PlaceUrlAdapter(
    private val onPlaceUrlClickListener: (String) -> Unit
) : RecyclerView.Adapter<PlaceUrlViewHolder>() {

    /**
     * Only setUrls changes this list, which backs getItemCount and binding.
     */
    private val urls = mutableListOf<String>()

    override fun onBindViewHolder(holder: PlaceUrlViewHolder, i: Int) {
        holder.bind(urls[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): PlaceUrlViewHolder {
        val binding = ItemPlaceUrlBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlaceUrlViewHolder(binding, onPlaceUrlClickListener)
    }

    /**
     * Replaces the list as a whole and redraws all rows; an empty list clears it, and duplicates
     * stay.
     */
    fun setUrls(urlList: List<String>) {
        if (urls.isNotEmpty()) {
            urls.clear()
        }
        urls.addAll(urlList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = urls.size

}
