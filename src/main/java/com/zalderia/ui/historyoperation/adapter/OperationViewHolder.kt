/*
 * Binds one operation to a history row. It shows the date, sends a tap anywhere on the row to the
 * callback, and shows the earned and spent bonus lines only for non-zero amounts. Each visible
 * amount line gets its normal colours first. A cancelled operation then has the cancel colour
 * painted over both lines, so a recycled row that shows an amount always has colours for the
 * current item.
 */
package com.zalderia.ui.historyoperation.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.databinding.ItemHistoryOperationBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.room.tables.Operation
import com.zalderia.extensions.formatWithDecimals
import com.zalderia.extensions.gone
import com.zalderia.extensions.visible

class OperationViewHolder(private val binding: ItemHistoryOperationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindOperation(item: Operation, onClick: (Operation) -> Unit) {
        // The amount strings are parsed as Float, so text such as 0, 0.0 and 0.00 all count as
        // zero in the checks below.
        val bonusEarned = item.amountEarn?.toFloat()
        val bonusSpent = item.amountSpend?.toFloat()
        binding.dateOperation.text = item.dateOperation
        binding.root.setOnClickListener { onClick(item) }
        // A missing or zero amount hides the earned row. Any other value is shown with two decimals
        // through the plus-format string.
        if (bonusEarned != null && bonusEarned != 0.0F) {
            binding.amountEarnValue.text =
                binding.root.context.getString(
                    R.string.history_operation_plus,
                    bonusEarned.formatWithDecimals(2)
                )
            binding.amountEarnLayout.visible()
            binding.amountEarnValue.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.earn_bonus_operation
                )
            )
            binding.amountEarnText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorOnSecondary
                )
            )
        } else {
            binding.amountEarnLayout.gone()
        }
        // This works the same way as the earned branch, but uses the minus-format string and the
        // spend colour.
        if (bonusSpent != null && bonusSpent != 0.0F) {
            binding.amountSpentValue.text =
                binding.root.context.getString(
                    R.string.history_operation_minus,
                    bonusSpent.formatWithDecimals(2)
                )
            binding.amountSpentLayout.visible()
            binding.amountSpentValue.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.spend_bonus_operation
                )
            )
            binding.amountSpentText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorOnSecondary
                )
            )
        } else {
            binding.amountSpentLayout.gone()
        }

        // Must run after both amount branches, because those set the normal colours that the
        // cancel style overrides.
        applyCancelStyle(item)
    }

    private fun applyCancelStyle(item: Operation) {
        // The state string must exactly equal CANCEL's toString(). Any other value, including
        // null, keeps the earn and spend colours.
        if (item.state == Operation.Companion.Statuses.CANCEL.toString()) {
            applyCancelColor(
                binding.amountEarnText,
                binding.amountEarnValue,
                binding.amountSpentValue,
                binding.amountSpentText
            )
        }
    }

    /**
     * Recolours every view it is given, hidden or not. A hidden line keeps this colour until a
     * later bind shows it and sets its normal colours again.
     */
    private fun applyCancelColor(vararg views: TextView) {
        for (view in views) {
            view.setTextColor(ContextCompat.getColor(itemView.context, R.color.cancel_bonus_operation))
        }
    }
}
