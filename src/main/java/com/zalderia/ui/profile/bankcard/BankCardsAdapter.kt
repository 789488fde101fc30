/*
 * Lists saved payment cards in a RecyclerView, each row with an icon, a title, a radio button and
 * a remove button. The view holder builds every row from getPaymentIcon and getCardTitle. In edit
 * mode a row offers only removal, and otherwise it offers only selection. Tapping an inactive row
 * passes it to onCardSelected and moves the single active flag to it. The flags are changed on the
 * list items in place and the changed rows are redrawn with notifyItemChanged. Diffing decides
 * which rows change when a new list is submitted.
 */
package com.zalderia.ui.profile.bankcard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemBankCardWithGpayBinding
import com.zalderia.extensions.ViewUtils
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.BankCardData

class BankCardsAdapter(
    private val context: Context,
    private val onCardSelected: ((BankCardData) -> Unit)? = null,
    private val onRemoveClick: ((card: BankCardData) -> Unit)? = null,
    private val editMode: Boolean = false
) : ListAdapter<BankCardData, BankCardsAdapter.BankCardViewHolder>(BankCardDiffCallback()) {

    /**
     * The branches are checked in order, so a new bank card wins over the Google Pay flag. A null
     * card gets the cash icon. Any other card is matched by comparing paymentSystem with localized
     * string resources, so the stored value must equal the translated text. For example, a
     * paymentSystem equal to the string for R.string.visa gives ic_visa.
     */
    fun getPaymentIcon(data: BankCardData?): Int =
        when {
            data != null && data.isNewBankCard -> {
                //build payment icon single bank card
                R.drawable.ic_bank_card_payment
            }

            data?.isGooglePay == true -> {
                R.drawable.ic_google_pay_with_background
            }

            data == null -> {
                //build payment icon cash
                R.drawable.ic_cash_payment
            }

            else -> {
                //build payment icon by payment system of card binding
                when (data.paymentSystem) {
                    context.getString(R.string.master_card) -> {
                        R.drawable.ic_master_card
                    }

                    context.getString(R.string.visa) -> {
                        R.drawable.ic_visa
                    }

                    context.getString(R.string.mir) -> {
                        R.drawable.ic_mir
                    }

                    else -> {
                        // An unrecognized payment system falls back to the cash icon.
                        R.drawable.ic_cash_payment
                    }
                }
            }
        }

    /**
     * A null card fails the first two checks and reaches the isNullOrEmpty branch, so it is titled
     * as cash. A card with an empty paymentSystem gets the same title. In the else branch the card
     * is non-null, and the title joins paymentSystem and shortCardMask with two spaces: "X" and
     * "Y" give "X  Y".
     */
    fun getCardTitle(data: BankCardData?): String =
        when {
            data != null && data.isNewBankCard -> {
                //build title single bank card
                context.getString(R.string.action_new_bank_card)
            }

            data?.isNewGooglePay == true -> {
                context.getString(R.string.google_pay)
            }

            data?.paymentSystem.isNullOrEmpty() -> {
                //build title cash
                context.getString(R.string.cash_payment)
            }

            else -> {
                //build title by payment system of card binding
                data?.paymentSystem + "  " + data?.shortCardMask
            }
        } ?: context.getString(R.string.cash_payment)

    override fun onBindViewHolder(holder: BankCardViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankCardViewHolder =
        ItemBankCardWithGpayBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let {
            BankCardViewHolder(it)
        }

    inner class BankCardViewHolder(private val binding: ItemBankCardWithGpayBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BankCardData, position: Int) {
            with(binding) {
                icon.setImageResource(getPaymentIcon(item))
                bankCardTitle.text = getCardTitle(item)
                if (editMode) {
                    ViewUtils.gone(bankCardRadio)
                    ViewUtils.gone(bankCardClickableOverlay)
                    ViewUtils.visible(bankCardRemoveBtn)
                } else {
                    ViewUtils.visible(bankCardRadio)
                    ViewUtils.visible(bankCardClickableOverlay)
                    ViewUtils.gone(bankCardRemoveBtn)
                }

                // The last row hides its divider with invisible, so the row keeps its height.
                // Every other row shows its divider.
                if (position == itemCount - 1) {
                    ViewUtils.invisible(bankCardDivider)
                } else {
                    ViewUtils.visible(bankCardDivider)
                }

                // The radio shows the isActive flag as it is at bind time. The taps below change
                // that flag in place and rebind the rows.
                bankCardRadio.isChecked = item.isActive
                bankCardClickableOverlay.setOnClickListener {
                    // The position is read when the tap happens, not captured at bind time, so the
                    // right item is found even after rows have moved. NO_POSITION means the row is
                    // no longer bound to an adapter position, and then the tap is ignored.
                    val current = bindingAdapterPosition
                    if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                    val selected = currentList[current]
                    // Tapping the card that is already active does nothing. Otherwise the callback
                    // gets the card before the flags change. For example, with row 0 active and a
                    // tap on row 2, row 0 is cleared and rebound, then row 2 is set and rebound.
                    if (!selected.isActive) {
                        onCardSelected?.invoke(selected)
                        // only one card may stay active: reset the others, then mark the selected one
                        currentList.forEachIndexed { index, data ->
                            if (data.isActive) {
                                data.isActive = false
                                notifyItemChanged(index)
                            }
                        }
                        selected.isActive = true
                        notifyItemChanged(current)
                    }
                }
                bankCardRemoveBtn.setOnClickListener {
                    // Looks the card up by the row's position at the time of the tap.
                    val current = bindingAdapterPosition
                    if (current != RecyclerView.NO_POSITION) onRemoveClick?.invoke(currentList[current])
                }
            }
        }
    }

    /**
     * Two rows count as the same item only when the whole objects are equal under BankCardData's
     * equals. For matching items, only bindingId and paymentWay are compared, so a change in any
     * other field, such as isActive, does not rebind the row on submit.
     */
    class BankCardDiffCallback : DiffUtil.ItemCallback<BankCardData>() {
        override fun areItemsTheSame(oldItem: BankCardData, newItem: BankCardData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: BankCardData, newItem: BankCardData): Boolean {
            return oldItem.bindingId == newItem.bindingId &&
                    oldItem.paymentWay == newItem.paymentWay
        }
    }
}
