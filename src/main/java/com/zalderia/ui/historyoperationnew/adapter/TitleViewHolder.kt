/*
 * Shows a day header row, placing the given day string into the history_date format.
 */
package com.zalderia.ui.historyoperationnew.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.HistoryTitleBinding
import com.zalderia.myautoservice.R

class TitleViewHolder(private val binding: HistoryTitleBinding) :
	RecyclerView.ViewHolder(binding.root) {

	fun bindDate(date:String) {
		binding.date.text =
			binding.root.context.getString(R.string.history_date, date)
	}
}
