/*
 * Turns a flat list of operations into RecyclerView rows: day headers, each followed by that day's
 * operations, newest first. submitOperations sorts with DateDescComparator, and buildItems inserts
 * the headers and calls submitList. ListAdapter then diffs the result against the previous list
 * through DiffCallback. getItemViewType, onCreateViewHolder and onBindViewHolder all branch on the
 * same DATE_TYPE and OPERATION_TYPE codes, so an item's viewType must match its class for the
 * casts to hold.
 */
package com.zalderia.ui.historyoperationnew.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.HistorySectionItemBinding
import com.zalderia.binding.HistoryTitleBinding
import com.zalderia.staff.room.tables.Operation
import com.zalderia.ui.historyoperationnew.items.DateItem
import com.zalderia.ui.historyoperationnew.items.HistoryItem
import com.zalderia.ui.historyoperationnew.items.OperationHistoryItem

class OperationHistoryAdapter(
	private val onClick: (operation: Operation) -> Unit
) : ListAdapter<HistoryItem, RecyclerView.ViewHolder>(DiffCallback) {

	/**
	 * Expects a non-empty list already in display order, since list[0] seeds the first header. A
	 * header is added only when the day string differs from the previous operation's: days A, A, B
	 * give [Date A, op, op, Date B, op], and the first operation adds no second A header.
	 */
	private fun buildItems(list: List<Operation>) {
			var date: String = list[0].dateWithoutTimeOrEmpty

		// Step 2 — создаём полный список с заголовками
		val items = mutableListOf<HistoryItem>()
		items.add(DateItem(date))

		// Step 3 — проходим по всем операциям
		list.forEach { operation ->
			if (operation.dateWithoutTimeOrEmpty != date) {
				date = operation.dateWithoutTimeOrEmpty
				items.add(DateItem(date)) // Вставляем новый заголовок даты
			}
			items.add(OperationHistoryItem(operation)) // Добавляем операцию
		}

		// Step 4 — отправляем итоговый список в адаптер
		submitList(items)
	}

	fun submitOperations(operations: List<Operation>) {
		val list = operations
			.sortedWith(DateDescComparator()) // from newest to oldest
		buildItems(list) // создаём список с заголовками
	}
	//ex [newest.date, newest-1.date, newest-2.date, ...]

	override fun getItemViewType(position: Int): Int {
		return getItem(position).viewType
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = getItem(position)

		// Branches on the holder's type, which onCreateViewHolder chose from this position's
		// viewType, so the item cast matches.
		if (holder.itemViewType == OPERATION_TYPE) {
			item as OperationHistoryItem
			(holder as OperationViewHolder).bind(item.operation, onClick)
		} else if (holder.itemViewType == DATE_TYPE) {
			item as DateItem
			(holder as TitleViewHolder).bindDate(item.date.orEmpty())
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			DATE_TYPE -> {
				val binding =
					HistoryTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				TitleViewHolder(binding)
			}
			OPERATION_TYPE -> {
				val binding = HistorySectionItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
				OperationViewHolder(binding)
			}
			else -> throw  Exception("incorrect type")
		}
	}

	private object DiffCallback : DiffUtil.ItemCallback<HistoryItem>() {
		override fun areItemsTheSame(
			oldItem: HistoryItem,
			newItem: HistoryItem
		): Boolean {
			if (oldItem.viewType != newItem.viewType) return false
			return when (oldItem.viewType) {
				DATE_TYPE -> (oldItem as DateItem) == (newItem as DateItem)
				OPERATION_TYPE -> (oldItem as OperationHistoryItem) == (newItem as OperationHistoryItem)
				else -> false
			}
		}

		/**
		 * Only the day string or the operation's internalId is compared, so an operation whose
		 * other fields changed under the same internalId is not rebound.
		 */
		override fun areContentsTheSame(
			oldItem: HistoryItem,
			newItem: HistoryItem
		): Boolean {
			if (oldItem.viewType != newItem.viewType) return false
			return when (oldItem.viewType) {
				DATE_TYPE -> (oldItem as DateItem).date == (newItem as DateItem).date
				OPERATION_TYPE -> (oldItem as OperationHistoryItem).operation?.internalId == (newItem as OperationHistoryItem).operation?.internalId
				else -> false
			}
		}
	}

	/**
	 * Swapping the arguments sorts newest first; compareValues ranks null dates lowest, so they
	 * end up last.
	 */
	class DateDescComparator<T> : Comparator<T> {
		override fun compare(a: T, b: T): Int = compareValues(
			(b as Operation).date, (a as Operation).date)
	}

	companion object {
		// The row types of HistoryItem.type().
		const val DATE_TYPE = 0
		const val OPERATION_TYPE = 1
	}
}
