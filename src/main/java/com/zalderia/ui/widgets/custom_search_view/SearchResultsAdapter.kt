/*
 * Shows search items as a vertical list of text rows and passes a tapped row's name to the
 * callback. New lists are compared through DiffUtil before the rows update.
 */
package com.zalderia.ui.widgets.custom_search_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemCustomSearchBinding

class SearchResultsAdapter(
    private val itemClicked: (String) -> Unit
) : ListAdapter<SearchItem, SearchResultsAdapter.SearchViewHolder>(SearchItemDiffCallback) {


    fun attachTo(target: RecyclerView) {
        // Sets both the adapter and a vertical, non-reversed layout manager on the target.
        target.adapter = this
        target.layoutManager = LinearLayoutManager(target.context, LinearLayoutManager.VERTICAL, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemCustomSearchBinding.inflate(layoutInflater, parent, false)
        return SearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val item = this.getItem(position)
        holder.bind(item, itemClicked)
    }

    class SearchViewHolder(private val binding: ItemCustomSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SearchItem, itemClicked: (String) -> Unit) {
            binding.addressText.text = item.name
            // A null name is shown as empty text and is sent to the callback as an empty string.
            binding.root.setOnClickListener { itemClicked(item.name ?: "") }
        }
    }

    private object SearchItemDiffCallback : DiffUtil.ItemCallback<SearchItem>() {
        /**
         * Two rows count as the same item only when both the name and the history flag match. A
         * history entry and a result with equal text are therefore different items.
         */
        override fun areItemsTheSame(
            oldItem: SearchItem, newItem: SearchItem
        ): Boolean =
            oldItem == newItem

        /**
         * Only the names are compared here, since the flag has already matched in areItemsTheSame.
         */
        override fun areContentsTheSame(
            oldItem: SearchItem, newItem: SearchItem
        ): Boolean =
            oldItem.name == newItem.name
    }
}
