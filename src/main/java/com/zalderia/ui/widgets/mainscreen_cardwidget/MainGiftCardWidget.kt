/*
 * Shows one gift card in a banner. bindCard fills the balance, background and bonus label from a
 * GiftCardFromHistory and shows the change action only when more than one card exists. A null card
 * hides the banner. bindCallbacks routes open, send and change taps to caller lambdas. Shimmer
 * covers only the app logo.
 */
package com.zalderia.ui.widgets.mainscreen_cardwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.zalderia.App
import com.zalderia.analytics.GeneralEvent
import com.zalderia.app.toggleShimmer
import com.zalderia.binding.ItemGiftCardBinding
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.visible as show
import com.zalderia.extensions.getPlural as getPluralStringOrDefault
import com.zalderia.image.loadUrl
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.GiftCardFromHistory
import com.google.android.material.imageview.ShapeableImageView

/**
 * Отображение виджета с подарочным сертификатом на главном экране (в Banner)
 */
class MainGiftCardWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardWidget(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this widget during construction, so every child view exists before
     * any bind call.
     */
    private val binding =
        ItemGiftCardBinding.inflate(LayoutInflater.from(context), this, true)
    private val backgroundImage: ShapeableImageView by lazy {
        binding.cardBackgroundImage
    }

    /**
     * Exposes the inflated background to the base class, so setBlackoutBackground and
     * setupBackground act on this view.
     */
    override val cardBackgroundImage: ImageView
        get() = backgroundImage

    override fun enableShimmer(enabled: Boolean) {
        binding.apply {
            toggleShimmer(
                enabled,
                false,
                giftCardAppLogoShimmer
            )
        }
    }

    /**
     * Each call replaces the listeners set by earlier calls. Listeners and card data are
     * independent, so this can run before or after bindCard.
     */
    fun bindCallbacks(
        openCardCallback: () -> Unit,
        sendCardCallback: () -> Unit,
        changeCardCallback: () -> Unit
    ) {
        setOpenCardClickCallback(openCardCallback)
        setSendCardClickCallback(sendCardCallback)
        setChangeCardClickCallback(changeCardCallback)
    }

    /**
     * A null count is treated as zero, which hides the change action and its divider.
     */
    fun bindCard(card: GiftCardFromHistory?, cardTotalCount: Int? = 0) {
        setupData(card)
        updateActionVisibility(cardTotalCount ?: 0)
    }

    /**
     * The divider and the change action are always shown or hidden together. A count of 1 hides
     * both, and a count of 2 shows both.
     */
    private fun updateActionVisibility(cardTotalCount: Int) {
        binding.apply {
            actionDivider.visibility = if (cardTotalCount > 1) {
                VISIBLE
            } else {
                GONE
            }
            giftCardActionChange.visibility = if (cardTotalCount > 1) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    private fun setChangeCardClickCallback(callback: () -> Unit) {
        binding.apply {
            giftCardActionChange.setOnClickListener {
                callback()
            }
        }
    }

    private fun setOpenCardClickCallback(callback: () -> Unit) {
        binding.giftCardOpenLayout.setOnClickListener {
            callback()
        }
    }

    /**
     * Both send controls run the same callback. Only the banner button logs the analytics event
     * first.
     */
    private fun setSendCardClickCallback(callback: () -> Unit) {
        binding.apply {
            giftCardBannerSendButton.setOnClickListener {
                App.getComponent()?.logGeneralEvent(GeneralEvent.CLICK_SEND_GIFT_CARD_BUTTON_ON_MAIN_SCREEN)
                callback()
            }
            giftCardActionSend.setOnClickListener {
                callback()
            }
        }
    }

    /**
     * cardRoot is hidden in both branches, so this method only ever shows the banner layout.
     */
    private fun setupData(card: GiftCardFromHistory?) {
        binding.apply {
            if (card == null) {
                giftCardBannerLayout.hide()
                cardRoot.hide()
            } else {
                giftCardBannerLayout.show()
                cardRoot.hide()
                // A balance of "150" shows "150". If the balance string does not parse as a
                // number, it is shown unchanged.
                giftCardBalance.text = try {
                    formatBalance(card.balance.toDouble())
                } catch (e: Exception) {
                    card.balance
                }
                // A null or empty URL keeps the current background and skips the 50% dimming.
                card.imageUrl?.takeIf { it.isNotEmpty() }?.let {
                    cardBackgroundImage.loadUrl(
                        it,
                        error = R.drawable.gift_card_banner_background,
                        placeholder = R.drawable.gift_card_banner_background
                    )
                    setBlackoutBackground(50)
                }
                // Picks the plural form from the numeric balance. A non-numeric balance falls back
                // to the default bonus string.
                giftCardBonusesTitle.text = try {
                    context.getPluralStringOrDefault(
                        R.plurals.plurals_bonuses,
                        R.string.default_bonuses,
                        card.balance.toDouble()
                    )
                } catch (e: NumberFormatException) {
                    context.getString(R.string.default_bonuses)
                }
            }
        }
    }
}
