/*
 * Shows one special offer chosen by the specialOfferId navigation argument, and lets the user turn
 * it on or off, share it or read its extra conditions. setupViews asks the view model to load the
 * offer, then observes the offer to fill the screen and observes load-state events to toggle the
 * loader. Activation and sharing act only while the view model's currentSpecialOffer is non-null.
 */
package com.zalderia.ui.specialoffers

import android.webkit.URLUtil
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.SpecialOffersEvent
import com.zalderia.analytics.models.SpecialOffersItemParams
import com.zalderia.databinding.FragmentSpecialOffersBinding
import com.zalderia.databinding.SpecialOffersBottomSheetBinding
import com.zalderia.dialogs.showBottomSheetWhenReady
import com.zalderia.image.loadUrl
import com.zalderia.app.showDoubleActionDialog as showDoubleActionTextDialog
import com.zalderia.extensions.dpToPxFloat as dpToPx
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.openShareDialog
import com.zalderia.extensions.setMargins
import com.zalderia.extensions.visible as show
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.staff.models.Loadable
import com.zalderia.camera.BaseFragment2
import com.zalderia.ui.base.viewmodel.EventObserver

class SpecialOffersFragment :
    BaseFragment2(R.layout.fragment_special_offers) {
    override val baseViewModel: SpecialOffersViewModel by viewModels()
    private val navArgs: SpecialOffersFragmentArgs by navArgs()
    /**
     * The argument is read on first use and then kept.
     */
    private val specialOfferIdLazy by lazy { navArgs.specialOfferId }
    private val binding by viewBinding(FragmentSpecialOffersBinding::bind)

    /**
     * The event reflects the switch before the change: a checked switch means the user is turning
     * the offer off, so the switch-off event is logged.
     */
    private fun changeActivationSpecialOffers() {
        baseViewModel.currentSpecialOffer?.let {
            App.analyticsTracker?.logSpecialOffersEvent(
                if (binding.specialSwitchActivation.isChecked)
                    SpecialOffersEvent.SWITCH_OFF_PROMOTION_ITEM_ON_SPECIAL_OFFERS_SCREEN
                else
                    SpecialOffersEvent.SWITCH_ON_PROMOTION_ITEM_ON_SPECIAL_OFFERS_SCREEN,
                SpecialOffersItemParams.fromItem(it)
            )

            baseViewModel.changeActivationSpecialOffers()
        }
    }

    private fun showAdditionalConditions() {
        // A fresh sheet is inflated on each tap, and its text is taken from the offer current at
        // tap time.
        binding.details.setOnClickListener {
            val sheet = SpecialOffersBottomSheetBinding.inflate(layoutInflater, null, false)
            sheet.specialAdditionalConditions.text = baseViewModel.currentSpecialOffer?.additionalConditions
            showBottomSheetWhenReady(sheet)
        }
    }

    private fun shareSpecialOffer(item: SpecialOffersItem) {
        // The text is the title, a newline and the description with its HTML rendered. The logo is
        // passed separately.
        openShareDialog(
            "${item.title}\n${HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY)}",
            item.logo
        )
    }

    fun hideLoading() {
        binding.specialLoader.hide()
    }

    override fun onInitialize() {
        binding.specialLoader.show()
    }

    override fun setupViews() {
        with(baseViewModel) {
            loadSpecialOffer(specialOfferIdLazy)
            getSpecialOffer().observe(viewLifecycleOwner) {
                val url = it?.logo
                // isValidUrl is false for null, so a missing offer or logo falls back to the
                // bundled banner. orEmpty only satisfies the non-null parameter.
                if (!URLUtil.isValidUrl(url)) {
                    binding.specialLogo.setImageResource(R.drawable.special_offers_banner_happy_birthday)
                } else {
                    binding.specialLogo.loadUrl(url.orEmpty())
                }
                if (it != null) {
                    binding.specialTitle.text = it.title
                    binding.specialDescription.text = it.description
                    // An offer that can't be activated now shows the enabled view and the date
                    // error and hides the activation hint. The reverse happens when it can be
                    // activated.
                    binding.specialEnabledView.isVisible = !it.availableToActivate
                    binding.specialChangeActivationInfo.isVisible = it.availableToActivate
                    binding.specialErrorDate.isVisible = !it.availableToActivate
                    binding.specialErrorDate.text = getString(
                        R.string.special_offers_date_activate,
                        it.daysAvailableToActiveBefore,
                        it.daysAvailableToActiveAfter
                    )
                    binding.specialSwitchActivation.isChecked = it.active
                    binding.specialChangeActivationInfo.text =
                        if (it.active) getString(R.string.action_special_offers_deactivate)
                        else getString(R.string.action_special_offers_activate)
                }
            }
            // updateUi gets, in order, a callback that shows the loader, one that hides it, and
            // the fragment's exception handler.
            getLoadState().observe(viewLifecycleOwner, EventObserver { loadable: Loadable<Unit> ->
                updateUi(
                    loadable,
                    { onInitialize() },
                    { hideLoading() },
                    ::handleCustomException
                )
            })
        }
    }

    override fun setupListeners() {
        showAdditionalConditions()
        // Keep the close button below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinatorLayout) { _, insets ->
            binding.specialClose.setMargins(top = dpToPx(16).toInt() + insets.systemWindowInsetTop)
            insets
        }
        binding.activationLayout.setOnClickListener {
            // The dialog text follows the switch state before any change. Only the positive action
            // changes activation.
            showDoubleActionTextDialog(
                message = getString(
                    if (binding.specialSwitchActivation.isChecked)
                        R.string.special_offers_text_dialog_deactivate
                    else
                        R.string.special_offers_text_dialog_activate
                ),
                positiveText = getString(R.string.action_continue),
                negativeText = getString(R.string.action_cancel),
                positiveAction = ::changeActivationSpecialOffers,
                negativeAction = {}
            )
        }
        binding.specialClose.setOnClickListener { findNavController().navigateUp() }
        binding.shareButton.setOnClickListener {
            // Nothing happens until an offer is loaded. The analytics event is logged before the
            // share dialog opens.
            baseViewModel.currentSpecialOffer?.let {
                App.analyticsTracker?.logSpecialOffersEvent(
                    SpecialOffersEvent.SHARE_PROMOTION_ON_SPECIAL_OFFERS_SCREEN,
                    SpecialOffersItemParams.fromItem(it)
                )
                shareSpecialOffer(it)
            }
        }
    }
}
