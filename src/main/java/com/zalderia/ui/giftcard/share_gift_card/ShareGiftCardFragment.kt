/*
 * Shows a newly created gift card for sharing. The card widget renders its background and balance,
 * and tapping the URL field copies the link. The share button logs an analytics event and offers
 * the link to other apps. The card comes from the navigation arguments and is first read lazily
 * during onViewReady.
 */
package com.zalderia.ui.giftcard.share_gift_card

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.databinding.FragmentGiftCardSharingBinding
import com.zalderia.camera.BaseFragment
import com.zalderia.analytics.GeneralEvent
import com.zalderia.extensions.copyToClipboard as copyTextToClipboard
import com.zalderia.extensions.setInTransition
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.ui.widgets.cardwidget.GiftCardWidget

class ShareGiftCardFragment : BaseFragment(R.layout.fragment_gift_card_sharing) {
    private val binding: FragmentGiftCardSharingBinding by viewBinding(FragmentGiftCardSharingBinding::bind)

    private val args: ShareGiftCardFragmentArgs by navArgs()
    private val giftCard: CreatedGiftCard by lazy { args.giftCard }

    /**
     * Built on first use with requireContext, so it must not be touched before the fragment is
     * attached.
     */
    private val widget: GiftCardWidget by lazy { GiftCardWidget(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setInTransition(0)
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Up navigates back only while the fragment has an activity; every other item, and Up
            // with no activity, falls to the default handling.
            item.itemId == android.R.id.home && activity != null -> {
                findNavController().navigateUp()

                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewReady() {
        with(widget) {
            attachTo(binding.cardContainer)
            setCardBackground(giftCard.imageUrl)
            setBalanceText(giftCard.balance.toFloat(), false)
        }

        with(binding.urlInput) {
            setText(giftCard.url)
            setOnClickListener { it.context?.copyTextToClipboard(giftCard.url) }
        }

        binding.shareButton.setOnClickListener {
            App.getComponent()?.logGeneralEvent(GeneralEvent.CLICK_SEND_GIFT_CARD_BUTTON_ON_SHARING_SCREEN)

            // A plain-text ACTION_SEND carries the card URL and is wrapped in a chooser, so the
            // user picks the receiving app each time.
            with(Intent()) {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, giftCard.url)
                type = "text/plain"
                startActivity(Intent.createChooser(this, "Подарочная карта"))
            }
        }
    }
}
