/*
 * Shows a list of Parcelable items in a RecyclerView and forwards item and share clicks to the two
 * lambdas given at construction. setItems replaces the whole list and refreshes it.
 * onCreateViewHolder then picks NewsItemViewHolder or KaroFilmViewHolder from the class of the
 * first item, so one list is expected to hold a single item type.
 */
package com.zalderia.ui.mainscreen.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.ui.adapter.BaseViewHolder
import com.zalderia.binding.ItemKaroFilmsRecyclerBinding
import com.zalderia.binding.MainRecyclerItemBinding
import com.zalderia.staff.domain.KaroFilm
import com.zalderia.staff.domain.NewsItem
import com.zalderia.ui.mainscreen.holder.KaroFilmViewHolder
import com.zalderia.ui.mainscreen.holder.NewsItemViewHolder

class MainScreenRecyclerAdapter(
    private val itemClickListener: (Parcelable) -> Unit,
    private val shareClickListener: (Parcelable) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<Parcelable>>() {

    private val items = mutableListOf<Parcelable>()

    override fun onBindViewHolder(holder: BaseViewHolder<Parcelable>, position: Int) {
        holder.bindItem(items[position], itemClickListener, shareClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Parcelable> {
        // viewType is not consulted: the holder type follows the first item, and an empty list or
        // an unlisted class throws.
        if (items.isNotEmpty()) {
            return when {
                items.first() is NewsItem -> {
                    val binding = MainRecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    NewsItemViewHolder(binding)
                }
                items.first() is KaroFilm -> {
                    val binding = ItemKaroFilmsRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    KaroFilmViewHolder(binding)
                }
                else -> throw RuntimeException("Need to create ViewHolder for item")
            } as BaseViewHolder<Parcelable>
        } else {
            throw RuntimeException("Need to create ViewHolder for item")
        }
    }

    fun setItems(newList: List<Parcelable>) {
        items.clear()
        if (newList.isNotEmpty()) {
            items.addAll(newList)
        } else {
            items.add(NewsItem())
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

}
