/*
 * Base RecyclerView view holder whose subclasses bind one item of type T together with two item
 * callbacks.
 */
package com.zalderia.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindItem(item: T, onPrimaryAction: ((T) -> Unit), onSecondaryAction: ((T) -> Unit))
}
