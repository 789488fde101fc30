/*
 * Fills one operation row of the history list: the place, the time, and the earned and spent
 * amounts, each amount shown only when it parses to a non-zero number, with a dimmed look for
 * cancelled operations. A fresh ItemClickListener is set on every bind and captures that
 * operation, so a recycled row reports whichever operation it last showed. The hide and show
 * aliases each cover a single-view and a multi-view extension, so the calls that pass two views go
 * to the All variants.
 */
package com.zalderia.ui.historyoperationnew.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.HistorySectionItemBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.room.tables.Operation
import com.zalderia.staff.room.tables.OperationStatus
import com.zalderia.extensions.applyCancelTextColor as dim
import com.zalderia.extensions.formatAmount
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.goneAll as hide
import com.zalderia.extensions.visible as show
import com.zalderia.extensions.visibleAll as show
import com.zalderia.extensions.toPriceString as toDotDecimal

private class ItemClickListener(
	private val onItemClick: (operation: Operation) -> Unit,
	private val operation: Operation?,
	earn: Double?,
	spend: Double?
) : View.OnClickListener {

	// the operation is handed on as it is, also when it is null
	@Suppress("UNCHECKED_CAST")
	override fun onClick(v: View?) {
		(onItemClick as (Operation?) -> Unit).invoke(operation)
	}
}


class OperationViewHolder(private val binding: HistorySectionItemBinding) :
	RecyclerView.ViewHolder(binding.root) {

	fun bind(operation: Operation?, onClick: (operation: Operation) -> Unit) {
		// Amounts arrive as strings; a null, unparseable or zero value, such as "abc" or "0",
		// hides the matching label and value.
		val earnNumber = operation?.amountEarn?.toDoubleOrNull()
		val spendNumber = operation?.amountSpend?.toDoubleOrNull()

		val onItemClick = ItemClickListener(onClick, operation, earnNumber, spendNumber)
		binding.root.setOnClickListener(onItemClick)

		val place = operation?.place
		if (!place.isNullOrEmpty()) {
			binding.place.apply {
				text = place
				// Colours are set again on every bind because a recycled row may have been dimmed
				// for a cancelled operation.
				setTextColor(
					ContextCompat.getColor(binding.root.context, R.color.app_black)
				)
				show()
			}
		} else {
			binding.place.hide()
		}

		with(binding) {

			time.text = operation?.timeOrEmpty

			if (earnNumber == null || earnNumber == 0.0) {
				hide(earnText, earnValue)

			} else {
				earnValue.apply {
					text = root.context.getString(
						R.string.history_operation_plus,
						earnNumber.formatAmount()
					).toDotDecimal()
					setTextColor(
						ContextCompat.getColor(root.context, R.color.text_color_green)
					)
				}
				earnText.setTextColor(
					ContextCompat.getColor(root.context, R.color.app_black)
				)
				show(earnText, earnValue)
			}

			if (spendNumber == null || spendNumber == 0.0) {
				hide(spendValue, spendText)

			} else {
				spendValue.apply {
					text =
						root.context
							.getString(
								R.string.history_operation_minus,
								spendNumber.formatAmount()
							)
							.toDotDecimal()

					setTextColor(
						ContextCompat.getColor(root.context, R.color.text_color_red)
					)
				}
				spendText
					.setTextColor(ContextCompat.getColor(root.context, R.color.app_black))
				show(spendText, spendValue)
			}

			// Dimming runs after all colours are set so that it overrides them; it also reaches
			// views that were just hidden.
			if (operation != null) {
				if (operation.status == OperationStatus.CANCEL) {
					val views = arrayOf(
						earnText,
						earnValue,
						spendValue,
						spendText,
						binding.place,
						point
					)
					dim(*views)
				}
			}
		}
	}
}
