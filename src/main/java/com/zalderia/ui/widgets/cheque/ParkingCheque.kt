/*
 * Shows a parking receipt: the view inflates its layout into itself, and callers push preformatted
 * or raw values into its text fields. showTicketTimes fills in the entry date, the total hours and
 * the free hours. showPriceAndWithdraw and showStarsWithdraw write the same three price,
 * withdrawal and total views, so whichever runs last decides what is shown. hideTicketFields and
 * showTicketFields are exact opposites, swapping those six price views with the save-ticket
 * message, and no state is kept besides the binding.
 */
package com.zalderia.ui.widgets.cheque

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zalderia.binding.LayoutParkingChequeBinding
import com.zalderia.extensions.ViewUtils
import com.zalderia.extensions.formatAmount
import com.zalderia.extensions.formatIntegerFrench
import com.zalderia.extensions.getPluralString
import com.zalderia.myautoservice.R

class ParkingCheque @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * during construction, and every method reaches them through this binding.
     */
    private val binding: LayoutParkingChequeBinding =
        LayoutParkingChequeBinding.inflate(LayoutInflater.from(context), this, true)

    fun showTicketTimes(entryDateTimeText: String, duration: Long, maxTicketCount: Int?) {
        binding.apply {
            ticketEntryDateText.text =
                context.getString(R.string.parking_ticket_entry_date, entryDateTimeText)
            // The digits come from the full Long while the plural form uses duration.toInt(), so a
            // duration of 5 gives "5" followed by the hours form for 5.
            ticketTotalTimeText.text = context.getString(
                R.string.s_s,
                duration.toString(),
                getPluralString(context, R.plurals.plurals_hours, duration.toInt())
            )
            // A null maxTicketCount is shown as 0 and also picks the plural form for 0.
            ticketFreeTimeText.text = context.getString(
                R.string.s_s,
                (maxTicketCount ?: 0).toString(),
                getPluralString(context, R.plurals.plurals_hours, maxTicketCount ?: 0)
            )
        }
    }


    fun showPriceAndWithdraw(price: Int, withdraw: Double, totalPrice: Double) {
        binding.apply {
            // Unlike the amounts below, the hourly price is an Int and goes through
            // formatIntegerFrench rather than formatAmount.
            ticketPriceForHourText.text = context.getString(
                R.string.parking_ticket_price,
                formatIntegerFrench(price)
            )


            // The plural choice truncates the amount: a withdraw of 2.5 is printed by formatAmount
            // but picks the bonuses form for 2.
            ticketBonusesWithdrawText.text = context.getString(
                R.string.s_s,
                formatAmount(withdraw),
                getPluralString(
                    context,
                    R.plurals.plurals_bonuses,
                    withdraw.toInt()
                )
            )
            ticketTotalWithdrawText.text =
                context.getString(R.string.parking_ticket_price, formatAmount(totalPrice))

        }
    }

    fun showStarsWithdraw(withdrawBonuses: Double) {
        binding.apply {
            // The per-hour field always shows a fixed 10 with the stars plural for 10, whatever
            // withdrawBonuses is.
            ticketPriceForHourText.text = context.getString(
                R.string.s_s, "10",
                getPluralString(context, R.plurals.plurals_stars, 10)
            )
            ticketBonusesWithdrawText.text = context.getString(
                R.string.s_s, formatAmount(withdrawBonuses),
                getPluralString(context, R.plurals.plurals_stars, withdrawBonuses.toInt())
            )
            // The total is written as a literal "0" through the same price string that
            // showPriceAndWithdraw uses.
            ticketTotalWithdrawText.text = context.getString(R.string.parking_ticket_price, "0")

        }
    }

    fun hideTicketFields() {
        ViewUtils.hideAll(
            binding.ticketPriceForHourLabelText,
            binding.ticketPriceForHourText,
            binding.ticketBonusesWithdrawLabelText,
            binding.ticketBonusesWithdrawText,
            binding.ticketTotalWithdrawLabelText,
            binding.ticketTotalWithdrawText,

            )
        ViewUtils.show(binding.saveTicketMessageText)
    }

    fun showTicketFields() {
        ViewUtils.showAll(
            binding.ticketPriceForHourLabelText,
            binding.ticketPriceForHourText,
            binding.ticketBonusesWithdrawLabelText,
            binding.ticketBonusesWithdrawText,
            binding.ticketTotalWithdrawLabelText,
            binding.ticketTotalWithdrawText,

            )
        ViewUtils.hide(binding.saveTicketMessageText)
    }
}
