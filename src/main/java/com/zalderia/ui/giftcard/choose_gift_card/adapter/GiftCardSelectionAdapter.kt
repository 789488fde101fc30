/*
 * Binds gift cards from history into list rows that show a banner image, the balance as text and a
 * plural bonuses label. Cards with no positive balance are greyed out under an overlay, and the
 * selected card is raised. The adapter inflates one binding per row. Its view holder calls
 * bindImage before bindCardState, so the balance text is set first and coloured afterwards.
 */
package com.zalderia.ui.giftcard.choose_gift_card.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.zalderia.extensions.getPlural as getPluralStringOrDefault
import com.zalderia.extensions.toRoundedBalance
import com.zalderia.image.ImageLoader
import com.zalderia.app.ui.list.ItemListAdapter
import com.zalderia.databinding.GiftCardSelectionItemBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.GiftCardFromHistory

class GiftCardSelectionAdapter : ItemListAdapter<GiftCardFromHistory>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ItemViewHolder<GiftCardFromHistory>
    {
        val binding = GiftCardSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftCardViewHolder(binding)
    }

    /**
     * Balance decides whether the card looks enabled. A balance of 150 gives black text and hides
     * the disabled overlay, while 0 gives the disabled colour and shows the overlay. Selection is
     * handled on its own and shows the selected-image layout with an elevation of 18.
     */
    private fun GiftCardSelectionItemBinding.bindCardState(history: GiftCardFromHistory) {
        val hasBalance = history.balance.toDouble() > 0
        val colorBalanceRes = if (hasBalance) R.color.black else R.color.disabled_text
        val balanceColor = ContextCompat.getColor(root.context, colorBalanceRes)
        giftCardBalance.setTextColor(balanceColor)
        bonusesTextView.apply {
            setTextColor(balanceColor)
            // The plural quantity is the rounded balance rather than the raw one, so the label
            // agrees with the balance text set in bindImage.
            text = context.getPluralStringOrDefault(
                R.plurals.plurals_bonuses,
                R.string.default_bonuses,
                history.balance.toRoundedBalance().toDouble()
            )
        }
        disableCardLayout.isGone = hasBalance
        val isSelected = history.isSelected
        selectedGiftCardImageLayout.isGone = !isSelected
        giftCard.cardElevation = if (isSelected) 18f else 0f
    }

    private fun GiftCardSelectionItemBinding.bindImage(history: GiftCardFromHistory) {
        val imageUrl = history.imageUrl
        // A null or blank URL skips loading, and the image view shows the default banner.
        if (!imageUrl.isNullOrBlank()) {
            ImageLoader.loadUrl(
                view = giftCardImage,
                url = imageUrl,
                defaultDrawableId = R.drawable.gift_card_banner_background,
                errorDrawableId = R.drawable.gift_card_banner_background
            )
        } else {
            // Setting the banner explicitly matters for recycled rows, which would otherwise keep
            // the previous card's image.
            giftCardImage.setImageResource(R.drawable.gift_card_banner_background)
        }
        giftCardBalance.text = history.balance.toRoundedBalance()
    }

    private inner class GiftCardViewHolder(
        private val binding: GiftCardSelectionItemBinding
    ) : ItemViewHolder<GiftCardFromHistory>(binding.root) {

        override fun bind(model: GiftCardFromHistory) = with(binding) {
            bindImage(model)
            bindCardState(model)
        }
    }

}
