/*
 * Base RecyclerView adapter that keeps a mutable list of items, redraws the whole list on every
 * change, and routes row taps and long presses to one optional listener. Subclasses only create
 * view holders; onBindViewHolder binds each item and wires its click handlers.
 */
package com.zalderia.app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter<P> : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder<P>>() {

    private var onItemClickListener: OnItemClickListener<P>? = null

    protected open val items: MutableList<P> = ArrayList()

    fun addItems(dataList: List<P>) {
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Clears before appending, so the list ends up equal to itemsList; an empty list removes all
     * rows.
     */
    fun replaceItems(itemsList: List<P>) {
        items.clear()
        addItems(itemsList)
    }

    fun setOnItemClickListener(callback: OnItemClickListener<P>) {
        onItemClickListener = callback
    }

    override fun onBindViewHolder(holder: ItemViewHolder<P>, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener {
            getOnItemClickListener()?.onItemClick(items[position], holder.itemView)
        }
        holder.itemView.setOnLongClickListener {
            // With no listener set, a long press returns false and is not consumed.
            getOnItemClickListener()?.onItemLongClick(items[position], holder.itemView) ?: false
        }
    }

    override fun getItemCount(): Int = items.size

    protected fun getOnItemClickListener(): OnItemClickListener<P>? = onItemClickListener

    interface OnItemClickListener<T> {
        fun onItemClick(item: T, view: View)
        fun onItemLongClick(item: T, view: View): Boolean
    }

    abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T)
    }

}
