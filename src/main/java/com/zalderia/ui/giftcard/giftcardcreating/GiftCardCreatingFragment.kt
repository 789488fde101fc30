/*
 * Shows the gift card builder, where the user picks an amount from a horizontal list or types one,
 * and swipes through card backgrounds in a pager while a preview widget mirrors both choices. Each
 * view state from the view model goes through renderState, which also moves the pager to the
 * chosen background. A page swipe reports back through onBackgroundSelected, so the state and the
 * pager keep each other in step. Backgrounds arrive on their own, and a stored callback repeats
 * the selection once the adapter has committed the list. On continue, the preview is saved as a
 * JPEG, and the view model emits the amount and file URI used to navigate to payment.
 */
package com.zalderia.ui.giftcard.giftcardcreating

import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.extensions.deleteBottomBarTransitions as clearBottomBarTransitions
import com.zalderia.extensions.formatAmount
import com.zalderia.extensions.getPlural as getPluralStringOrDefault
import com.zalderia.image.saveToJpgFileAndGetUri
import com.zalderia.app.ui.list.ItemListAdapter
import com.zalderia.payment.PaymentFeatureChecker
import com.zalderia.databinding.FragmentGiftCardCreatingBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment2
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.staff.exception.CustomException
import com.zalderia.staff.models.GiftCardBackground
import com.zalderia.ui.widgets.decoration.ResourceSpacingDecoration as HorizontalMarginItemDecoration
import com.zalderia.ui.widgets.decoration.OrientationSpacingDecoration as SpacingItemDecoration
import kotlin.math.abs
import kotlin.math.roundToInt

class GiftCardCreatingFragment : BaseFragment2(R.layout.fragment_gift_card_creating) {
    override val viewModel: GiftCardCreatingViewModel by viewModels()

    private val binding: FragmentGiftCardCreatingBinding by viewBinding(FragmentGiftCardCreatingBinding::bind)

    private val amountsAdapter: GiftCardAmountAdapter by lazy {
        GiftCardAmountAdapter()
    }

    private val backgroundsAdapter: GiftCardBackgroundAdapter by lazy {
        GiftCardBackgroundAdapter()
    }

    /**
     * Maps each selected page index to that adapter item's url; an index past the current list
     * yields null, which is still passed to the view model.
     */
    private val pageChangeListener: PageChangeListener by lazy {
        PageChangeListener {
            val background = backgroundsAdapter.currentList.getOrNull(it)
            viewModel.onBackgroundSelected(background?.url)
        }
    }

    // Re-applies the background selection once the backgrounds list has been delivered
    private var backgroundsLoadedCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearBottomBarTransitions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onScreenOpened()
    }

    override fun onStop() {
        // Clearing the callback lets the next renderState after a restart store a fresh one with
        // the background url current at that time, since renderState only assigns it while it is
        // null.
        backgroundsLoadedCallback = null
        viewModel.saveCreatingGiftCard()
        super.onStop()
    }

    override fun onDestroyView() {
        // Undoes the registration from setupViewPager, so page changes no longer reach the view
        // model once the view is gone.
        binding.giftCardCreatingCardBackgrounds.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    override val baseViewModel: GiftCardCreatingViewModel get() = viewModel

    override fun setupViews() {
        viewModel.getViewStateData().observe(viewLifecycleOwner, ::renderState)
        viewModel.getBalanceState().observe(viewLifecycleOwner, EventObserver {
            updateUi(it, successAction = {}, errorAction = ::handleBalanceLoadingErrors)
        })
        // Errors on the creating state are reported with the background-loading messages.
        viewModel.getCreatingState().observe(viewLifecycleOwner, EventObserver {
            updateUi(it, successAction = {}, errorAction = ::handleBackgroundLoadingErrors)
        })
        viewModel.getBackgrounds().observe(viewLifecycleOwner, ::renderBackgrounds)
        // Fires once per event from onContinueClicked; the Int amount is converted to Float for
        // the navigation argument.
        viewModel.getBackgroundFileSelection().observe(viewLifecycleOwner, EventObserver { (amount, uri) ->
            navigateToDirection(
                GiftCardCreatingFragmentDirections.actionToGiftCardPayment(
                    amount.toFloat(),
                    uri
                )
            )
        })
    }

    override fun setupListeners() {
        setClickToHideKeyboard(binding.giftCardCreatingLayoutContainer)

        binding.giftCardCreatingButtonAmounts.setOnClickListener {
            hideKeyboard()
            viewModel.selectAmountFromList()
        }
        binding.giftCardCreatingButtonEnterAmount.setOnClickListener {
            // Switches to manual entry, focuses the field and places the cursor after any existing
            // text, or at 0 when the text is null.
            viewModel.selectAmountInput()
            binding.amountEditText.run {
                focusAndShowKeyboard(this)
                setSelection(text?.length ?: 0)
            }
        }
        binding.giftCardCreatingRecyclerAmounts.apply {
            adapter = amountsAdapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(0))
        }
        amountsAdapter.setOnItemClickListener(object : ItemListAdapter.OnItemClickListener<Int> {
            override fun onItemClick(item: Int, view: View) {
                hideKeyboard()
                viewModel.onAmountChanged(item)
            }

            override fun onItemLongClick(item: Int, view: View): Boolean = false
        })

        // Only user typing is forwarded, because renderState rewrites the text only while the
        // field is unfocused, so its own setText does not feed back. Text that doesn't parse as an
        // Int, such as an empty or too-large value, is sent as -1.
        binding.amountEditText.addTextChangedListener(afterTextChanged = {
            if (binding.amountEditText.isFocused) {
                viewModel.onAmountChanged(it.toString().toIntOrNull() ?: -1)
            }
        })
        setupViewPager()
        binding.continueButton.setOnClickListener {
            // Captures the preview exactly as drawn, writes it as a JPEG named
            // gift_card_background and passes the resulting URI to the view model.
            val bitmap = binding.giftCardWidget.getImageBitmap()
            val savedUri = bitmap.saveToJpgFileAndGetUri(
                context = requireContext(),
                name = "gift_card_background"
            )
            viewModel.onContinueClicked(savedUri)
        }
        // The balance card is shown only when global accounts are supported for "giftCard".
        binding.giftCardCreatingCardViewBalance.visibility =
            if (!PaymentFeatureChecker.supportsGlobalAccount("giftCard")) View.GONE else View.VISIBLE
    }

    private fun setupViewPager() {
        binding.giftCardCreatingCardBackgrounds.run {
            adapter = backgroundsAdapter
            // Keeps one page laid out on each side, so the neighbours exist for the transformer to
            // pull into view.
            offscreenPageLimit = 1
            // Each page is shifted back toward the centre by the sum of both margins per unit of
            // position, leaving part of the previous and next cards visible.
            val translateValue =
                this.resources.getDimension(R.dimen.viewpager_next_visible_item_margin) + this.resources.getDimension(
                    R.dimen.viewpager_current_item_margin_horizontal
                )
            setPageTransformer { page, position ->
                page.translationX = -translateValue * position
                // Worked example: a neighbour at position 1 gets scaleY 0.8 and alpha 0.5, and a
                // page at position 0.5 gets scaleY 0.9 and alpha 1.0.
                page.scaleY = 1 - (0.20f * abs(position))
                page.alpha = (1f - abs(position) + 0.5f)
            }
            addItemDecoration(HorizontalMarginItemDecoration(R.dimen.viewpager_current_item_margin_horizontal))
            registerOnPageChangeCallback(pageChangeListener)
        }
    }

    /**
     * A null list is shown as a toast, and the pager keeps whatever items it already had.
     */
    private fun renderBackgrounds(backgrounds: List<GiftCardBackground>?) {
        if (backgrounds != null) {
            // The list is committed asynchronously; the callback runs once the pager holds it.
            backgroundsAdapter.submitList(backgrounds) { backgroundsLoadedCallback?.invoke() }
        } else {
            showToastMessage(getString(R.string.error_gift_card_creating_load_backgrounds_server_or_unknown))
        }
    }

    /**
     * Renders the balance with its plural word, the active amount mode, the amount list, the input
     * error, the preview widget and the pager position.
     */
    private fun renderState(state: GiftCardCreatingViewState) {
        binding.giftCardCreatingTextBalance.text = getString(
            R.string.s_s,
            state.balance.formatAmount(),
            requireContext().getPluralStringOrDefault(
                R.plurals.plurals_bonuses,
                R.string.default_bonuses,
                state.balance
            )
        )
        binding.giftCardCreatingButtonAmounts.isSelected = state.isAmountSelectionFromList
        binding.giftCardCreatingButtonEnterAmount.isSelected = !state.isAmountSelectionFromList
        binding.giftCardCreatingRecyclerAmounts.visibility =
            if (state.isAmountSelectionFromList) View.VISIBLE else View.INVISIBLE
        binding.giftCardCreatingTextInputAmount.visibility =
            if (state.isAmountSelectionFromList) View.GONE else View.VISIBLE
        amountsAdapter.replaceItems(state.amounts)
        val amount = state.amount
        state.run {
            // Text is rewritten only while the user isn't typing, so their edits and cursor are
            // not overwritten; a negative amount, such as the -1 from unparsable input, shows as
            // an empty field.
            if (!binding.amountEditText.isFocused) {
                binding.amountEditText.setText(if (amount >= 0) amount.toString() else "")
            }
            amountsAdapter.setSelectedAmount(amount)
            if (!isAmountValid) {
                binding.giftCardCreatingTextInputAmount.showError(getString(R.string.invalid_nominal_value), false)
            } else {
                binding.giftCardCreatingTextInputAmount.error = null
            }
            binding.giftCardWidget.run {
                // The preview shows 0 for any negative amount.
                setBalanceText(if (amount >= 0) amount.toFloat() else 0f, false)
                setCardBackground(backgroundUrl)
            }
            // Runs now against whatever list the adapter holds; the callback below repeats it
            // after a later submitList commits.
            selectBackground(backgroundUrl)
            // The callback is only set while it is null, so it keeps the url of the first state
            // rendered since the last onStop.
            if (backgroundsLoadedCallback == null) {
                backgroundsLoadedCallback = {
                    selectBackground(backgroundUrl)
                }
            }
        }
    }

    /**
     * Acts only when the current page's url differs from the requested one, and then jumps to the
     * matching item without animation. If the match isn't found past the first item and there are
     * at least three items, the middle one is chosen and reported to the view model both as the
     * selection and as the default.
     */
    private fun selectBackground(backgroundUrl: String?) {
        val selectedIndex = binding.giftCardCreatingCardBackgrounds.currentItem
        val currentBackground = backgroundsAdapter.currentList.getOrNull(selectedIndex)
        if (currentBackground?.url != backgroundUrl) {
            val index =
                backgroundsAdapter.currentList.indexOfFirst { it.url == backgroundUrl }
            if (index > 0) {
                binding.giftCardCreatingCardBackgrounds.setCurrentItem(index, false)
            } else if (backgroundsAdapter.itemCount >= 3) {
                // Fall back to the middle background and report it as the selected one
                val middleIndex = (backgroundsAdapter.itemCount / 2.0).roundToInt() - 1
                // The middle index is (itemCount / 2.0) rounded, minus 1: 3 items give 1, 4 give
                // 1, and 5 give 2.
                binding.giftCardCreatingCardBackgrounds.setCurrentItem(middleIndex, false)

                val background = backgroundsAdapter.currentList.getOrNull(middleIndex)
                val url = background?.url
                viewModel.onBackgroundSelected(url)
                viewModel.setDefaultBackground(url)
            }
        }
    }

    /**
     * Shows a separate message for a missing connection; API errors and every other error share
     * the server-or-unknown message.
     */
    private fun handleBackgroundLoadingErrors(exception: CustomException?) {
        handleCustomException(
            errorInfo = exception, internetAction = {
                showToastMessage(getString(R.string.error_gift_card_creating_load_backgrounds_no_connection))
            }, apiAction = { _, _ ->
                showToastMessage(getString(R.string.error_gift_card_creating_load_backgrounds_server_or_unknown))
            },
            anyAction = {
                showToastMessage(getString(R.string.error_gift_card_creating_load_backgrounds_server_or_unknown))
            })
    }

    /**
     * Same split as the background handler, but with the balance-loading messages; used for the
     * balance event.
     */
    private fun handleBalanceLoadingErrors(exception: CustomException?) {
        handleCustomException(
            errorInfo = exception, internetAction = {
                showToastMessage(getString(R.string.error_gift_card_creating_load_balance_no_connection))
            }, apiAction = { _, _ ->
                showToastMessage(getString(R.string.error_gift_card_creating_load_balance_server_or_unknown))
            },
            anyAction = {
                showToastMessage(getString(R.string.error_gift_card_creating_load_balance_server_or_unknown))
            })
    }

    /**
     * Adapts ViewPager2's callback class to a lambda that receives only the selected position.
     */
    private class PageChangeListener(private val listener: (position: Int) -> Unit) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            listener.invoke(position)
        }
    }
}
