/*
 * Shows the details of one good passed in through navigation arguments and lets a user with a
 * registered phone buy it. The view model is keyed by the good's id and exposes two loadable
 * states, the good itself and the purchase result. Both states are observed and routed through
 * updateUi. A load shows the loader and disables the buy button, and a finished state calls
 * onInitialize to undo that once neither state is still loading. A loaded good fills the
 * description; a purchase that returns a model navigates to the success screen.
 */
package com.zalderia.ui.stars.good

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.RegistrationStore
import com.zalderia.camera.TypedBaseFragment as BaseFragment2
import com.zalderia.databinding.FragmentStarGoodBinding
import com.zalderia.image.loadUrl
import com.zalderia.app.showDoubleActionDialog as showDoubleActionTextDialogWithDefaults
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialogWithDefaults
import com.zalderia.app.showSingleActionDialog as showSingleActionTextDialogWithDefaults
import com.zalderia.extensions.disable
import com.zalderia.extensions.enable
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.visible as show
import com.zalderia.extensions.visibleAll as showAll
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.Currency
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.zalderia.staff.models.clonesmodels.StarGood
import com.zalderia.ui.widgets.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout

class StarGoodFragment : BaseFragment2<StarGoodViewModel>(R.layout.fragment_star_good) {

    companion object {
        /**
         * Target size in pixels passed to loadUrl for the header image; the placeholder stands in
         * while loading or when there is no URL.
         */
        private const val IMAGE_WIDTH = 1600
        private const val IMAGE_HEIGHT = 1200
    }

    /**
     * The factory reads goodItem.id, which lazily resolves the navigation arguments, so the view
     * model can only be created once the fragment has its arguments.
     */
    override val viewModel: StarGoodViewModel by viewModels {
        StarGoodViewModel.GoodViewModelFactory(goodItem.id)
    }

    private val binding by viewBinding { fragment -> FragmentStarGoodBinding.bind(fragment.requireView()) }

    private val navArgsLazy: StarGoodFragmentArgs by navArgs()
    private val goodItem: ShowcaseGoodsModel.GoodItem by lazy { navArgsLazy.starGood }

    // Brings the buy button back once neither the good nor the purchase is loading.
    override fun onInitialize() {
        // A state that has not emitted yet is null and counts as not loading, so before any
        // emission the button is enabled and the loader hidden.
        val isLoading =
            listOf(viewModel.goodState.value, viewModel.buyState.value)
                .firstOrNull { it?.status == Loadable.Status.LOADING } != null
        if (isLoading.not()) {
            binding.starsGoodLoader.hide()
            binding.starsGoodBuyButton.enable()
        }
    }

    override fun setupViews() {
        // A success with data renders the good; a success without data is treated as a server
        // error. Either way onInitialize then clears the loading UI if the purchase is not also in
        // progress.
        viewModel.goodState.observe(viewLifecycleOwner) { loadable ->
            updateUi(loadable,
                loadingAction = { enableLoader() },
                successAction = { good ->
                    if (good != null) {
                        good.render()
                    } else {
                        showSingleActionFragmentDialogWithDefaults(messageRes = R.string.error_server)
                    }
                    onInitialize()
                },
                errorAction = { handleCustomException(it) }
            )
        }

        // Only a non-null purchase result leaves this screen; a null result or an error re-enables
        // the button first so the user can retry after the dialog.
        viewModel.buyState.observe(viewLifecycleOwner) { loadable ->
            updateUi(loadable,
                loadingAction = { enableLoader() },
                successAction = { buyStarGoodModel ->
                    if (buyStarGoodModel != null) {
                        navigateToDirection(StarGoodFragmentDirections.actionToSuccessfulBuy(buyStarGoodModel))
                    } else {
                        onInitialize()
                        showSingleActionFragmentDialogWithDefaults(messageRes = R.string.error_server)
                    }
                },
                errorAction = { errorInfo ->
                    onInitialize()
                    handleCustomException(errorInfo, apiAction = { code, message ->
                        showSingleActionTextDialogWithDefaults(message = message.localizeError())
                    })
                }
            )
        }
    }

    /**
     * Fills the description block from the loaded good, not from the navigation argument, so it
     * reflects current server data.
     */
    private fun StarGood.render() = with(binding.starsGoodDescription) {
        // The label gets a start icon and the price an end icon; a currency other than Star or
        // Bonus maps to 0, which sets no drawable.
        starsGoodDescriptionPriceLabel.setCompoundDrawablesWithIntrinsicBounds(
            when (currency) {
                Currency.Star -> R.drawable.ic_star_outline_22dp
                Currency.Bonus -> R.drawable.ic_money_outline_22dp
                else -> 0
            }, 0, 0, 0
        )
        starsGoodDescriptionPrice.apply {
            text = price.toString()
            setCompoundDrawablesWithIntrinsicBounds(
                0, 0, when (currency) {
                    Currency.Star -> R.drawable.ic_star_yellow
                    Currency.Bonus -> R.drawable.ic_money_filled
                    else -> 0
                }, 0
            )
        }
        starsGoodDescriptionCategory.text = category
        // Each optional row appears only if its value is non-empty, so a good without a partner
        // shows no partner label at all.
        bindOptionalText(bonusPercent, starsGoodDescriptionBonusesLabel, starsGoodDescriptionBonuses)
        bindOptionalText(partner, starsGoodDescriptionPartnerLabel, starsGoodDescriptionPartner)
        bindOptionalText(partnerUrl, starsGoodDescriptionSiteLabel, starsGoodDescriptionSite)
        bindOptionalText(activationDate, starsGoodDescriptionValidityLabel, starsGoodDescriptionValidity)
        // Description and how-to-get come as HTML and are parsed in legacy mode before display.
        starsGoodDescriptionInfo.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.starsGoodHowToGet.text = HtmlCompat.fromHtml(howToGet, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Unregistered users see an authorization label instead of a price, matching the click
        // handler, which sends them to the start screen.
        binding.starsGoodBuyButton.text = if (RegistrationStore.hasRegistrationPhone()) {
            getString(
                R.string.stars_good_buy, getString(
                    when (currency) {
                        Currency.Star -> R.string.buy_for_stars
                        Currency.Bonus -> R.string.buy_for_bonuses
                        else -> R.string.empty
                    }
                )
            )
        } else {
            getString(R.string.action_auth)
        }
    }

    /**
     * Maps known server error codes to localized messages and passes any other message through
     * unchanged, including null.
     */
    private fun String?.localizeError(): String? =
        when (this) {
            "CERTIFICATE_IS_ALREADY_SOLD" -> getString(R.string.error_certificate_is_sold)
            "PURCHASE_LIMIT_EXCEPTION" -> getString(R.string.error_purchase_limit_exhausted)
            "CERTIFICATE_IS_NOT_FOUND" -> getString(R.string.error_certificate_not_found)
            "NOT_ENOUGH_STARS" -> getString(R.string.error_not_enough_stars)
            else -> this
        }

    /**
     * Sets up the header from the navigation argument alone, so the name and image are visible
     * before the good finishes loading.
     */
    private fun setupToolbar() = binding.starsGoodToolbarLayout.apply {
        val spanned = HtmlCompat.fromHtml(goodItem.name, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Pads the app bar top by the status bar inset so the toolbar sits below it, and returns
        // the insets unconsumed for other views.
        ViewCompat.setOnApplyWindowInsetsListener(starsGoodAppBar) { view, insets ->
            view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
            insets
        }

        starsGoodToolbar.apply {
            setNavigationIcon(R.drawable.ic_close_white_with_background)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }

        // When fully collapsed, the large name is hidden and the same text becomes the toolbar
        // title; dragging back toward expanded reverses this. The close icon switches to the plain
        // version while collapsing and back to the version with a background when fully expanded.
        starsGoodAppBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.AppBarState) {
                if (state == AppBarStateChangeListener.AppBarState.COLLAPSED) {
                    binding.starsGoodName.hide()
                    starsGoodCollapsingToolbar.title = spanned
                }

                if (state == AppBarStateChangeListener.AppBarState.DRAGGING_TO_EXPANDED) {
                    binding.starsGoodName.show()
                    starsGoodCollapsingToolbar.title = ""
                }

                if (state == AppBarStateChangeListener.AppBarState.DRAGGING_TO_COLLAPSED) {
                    starsGoodToolbar.setNavigationIcon(R.drawable.ic_close)
                }

                if (state == AppBarStateChangeListener.AppBarState.EXPANDED) {
                    starsGoodToolbar.setNavigationIcon(R.drawable.ic_close_white_with_background)
                }
            }
        })

        binding.starsGoodName.text = spanned
        // An empty URL skips loading and shows the placeholder directly.
        if (goodItem.imageUrl.isNotEmpty()) {
            starsGoodImage.loadUrl(goodItem.imageUrl, IMAGE_WIDTH, IMAGE_HEIGHT, R.drawable.no_image_placeholder)
        } else {
            starsGoodImage.setImageResource(R.drawable.no_image_placeholder)
        }
    }

    // Shows the label and its value only when there is something to display.
    private fun bindOptionalText(value: String?, groupView: View, valueView: TextView) {
        // Returns without touching either view, so an empty value leaves the row in whatever
        // visibility the layout gave it.
        if (value.isNullOrEmpty()) {
            return
        }

        valueView.text = value
        showAll(groupView, valueView)
    }

    /**
     * Counterpart to onInitialize: blocks repeat purchases while any request is in progress.
     */
    protected fun enableLoader() = with(binding) {
        starsGoodBuyButton.disable()
        starsGoodLoader.show()
    }

    override fun setupListeners() {
        setupToolbar()

        // Switches between the description and how-to-get panels; any other checked id, such as no
        // chip, leaves both as they are.
        binding.starsGoodChipGroup.setOnCheckedChangeListener { _, chip ->
            if (chip == R.id.stars_good_description_chip) {
                binding.starsGoodDescription.root.show()
                binding.starsGoodHowToGet.hide()
            }

            if (chip == R.id.stars_good_how_to_get_chip) {
                binding.starsGoodDescription.root.hide()
                binding.starsGoodHowToGet.show()
            }
        }

        binding.starsGoodBuyButton.setOnClickListener {
            if (RegistrationStore.hasRegistrationPhone()) {
                // Nothing happens until the good has loaded, since the purchase needs the loaded
                // StarGood. The confirmation text uses the argument's price and currency, for
                // example "150 " followed by the star suffix string.
                viewModel.goodState.value?.data?.let {
                    showDoubleActionTextDialogWithDefaults(
                        message = getString(
                            R.string.buy_confirm,
                            "${goodItem.price} ${
                                getString(
                                    when (goodItem.currency) {
                                        Currency.Star -> R.string.buy_confirm_for_stars
                                        Currency.Bonus -> R.string.buy_confirm_for_bonuses
                                        else -> R.string.empty
                                    }
                                )
                            }"
                        ),
                        positiveText = getString(R.string.action_continue),
                        negativeText = getString(R.string.action_cancel),
                        positiveAction = { viewModel.buyGood(it) },
                        negativeAction = {}
                    )
                }
            } else {
                // Without a registered phone the tap leads to the start flow instead of buying.
                getMainViewModel().navigateToStart()
            }
        }
    }
}
