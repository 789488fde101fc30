/*
 * Lets the user pick one gift card from the loaded history and store it as the selected card. The
 * fragment observes the view model's list and keeps the tapped card in selectedGiftCard. It
 * compares that card with the stored id in the view model to enable the save button and to decide
 * what a back press does. Saving writes the id through the view model, shows a confirmation and
 * then leaves. Leaving with an unsaved, different pick first shows a save-or-close dialog.
 */
package com.zalderia.ui.giftcard.choose_gift_card

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.GiftCardEvent
import com.zalderia.analytics.models.GiftCardParams
import com.zalderia.extensions.gone
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.visible as show
import com.zalderia.app.showDoubleActionDialog as showDoubleActionFragmentDialogWithDefaults
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialogWithDefaults
import com.zalderia.app.ui.list.ItemListAdapter.OnItemClickListener
import com.zalderia.databinding.FragmentChooseGiftCardBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.camera.BaseFragment2 as BaseFragment
import com.zalderia.ui.giftcard.choose_gift_card.adapter.GiftCardSelectionAdapter

class ChooseGiftCardFragment : BaseFragment(R.layout.fragment_choose_gift_card) {

    private val binding by viewBinding(FragmentChooseGiftCardBinding::bind)
    override val baseViewModel by viewModels<ChooseGiftCardViewModel>()
    private val adapter by lazy { GiftCardSelectionAdapter() }
    /**
     * Holds the card tapped in this session; it stays null until a card with a positive balance is
     * tapped, and it is not reset after saving.
     */
    private var selectedGiftCard: GiftCardFromHistory? = null

    private val onBackPressedDispatcher by lazy { requireActivity().onBackPressedDispatcher }

    // Asks to save first when another card was picked than the stored one
    private val backPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A null pick gives a null id, which never equals the stored Long, so the null
                // check below is what keeps an untouched screen from prompting.
                val isSelectionChanged = selectedGiftCard?.id != baseViewModel.selectedGiftCardId

                if (selectedGiftCard != null && isSelectionChanged) {
                    showUnsavedDialog()
                } else {
                    navigateBack()
                }
            }
        }
    }

    private fun navigateBack() {
        // Disabling the callback first stops it from catching later back presses once the fragment
        // is leaving.
        backPressedCallback.isEnabled = false
        findNavController().navigateUp()
    }

    private fun showGiftCards(list: List<GiftCardFromHistory>) {
        with(binding.giftCardRv) {
            // The adapter and layout manager are assigned again on every call, including each tap
            // that rebuilds the list.
            adapter = this@ChooseGiftCardFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
        adapter.replaceItems(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as owner, so the dispatcher drops the callback when the
        // fragment is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun setupViews() {
        baseViewModel.giftCards.observe(viewLifecycleOwner) {
            // Loading hides the list; success hides the shimmer and shows the cards; an error
            // leaves the views as they are.
            updateUi(
                loadableResult = it,
                loadingAction = {
                    binding.giftCardRv.hide()
                },
                successAction = { giftCards: List<GiftCardFromHistory>? ->
                    binding.giftCardShimmer.gone()
                    binding.giftCardRv.show()
                    showGiftCards(giftCards.orEmpty())
                },
                errorAction = {}
            )
        }
    }

    override fun setupListeners() {
        adapter.setOnItemClickListener(object : OnItemClickListener<GiftCardFromHistory> {
            override fun onItemClick(model: GiftCardFromHistory, view: View) {
                // Only cards with money left can be chosen
                if (model.balance.toDouble() > 0) {
                    setSelectedGiftCard(model)

                    val selectedId = selectedGiftCard?.id

                    // toMutableList copies the list but not the cards, so the isSelected flags are
                    // set on the same objects the LiveData holds, and only the tapped card ends up
                    // flagged. With no loaded data, the adapter is given an empty list.
                    val selected = baseViewModel.giftCards.value?.data?.toMutableList()
                        ?.onEach { it.isSelected = (selectedId != null && it.id == selectedId) }
                        ?: emptyList()

                    adapter.replaceItems(selected)
                }
            }

            override fun onItemLongClick(model: GiftCardFromHistory, view: View): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        })

        binding.saveGiftCardBtn.setOnClickListener {
            selectedGiftCard?.let {
                // The event is logged only when a card was picked; the save runs either way.
                App.component?.logGiftCardEvent(
                    GiftCardEvent.CHANGE_GIFT_CARD,
                    GiftCardParams(
                        amount = it.balance,
                        imageUrl = it.imageUrl
                    )
                )
            }

            onSaveClicked()
        }
    }

    private fun onSaveClicked() {
        selectedGiftCard?.let {
            // The id is stored only when a card was picked, but the confirmation still appears in
            // both cases, and its button is the only way out.
            baseViewModel.selectGiftCard(it.id)
        }

        showSingleActionFragmentDialogWithDefaults(
            messageRes = R.string.choose_gift_card_selected_saved,
            buttonAction = { navigateBack() },
            cancelable = false,
        )
    }

    private fun setSelectedGiftCard(giftCard: GiftCardFromHistory?) {
        selectedGiftCard = giftCard

        // Saving is enabled only for a pick that differs from the stored id. For example, with
        // stored id 5, tapping card 5 disables the button and tapping card 7 enables it.
        binding.saveGiftCardBtn.isEnabled = selectedGiftCard != null && selectedGiftCard?.id != baseViewModel.selectedGiftCardId
    }

    private fun showUnsavedDialog() {
        // The dialog cannot be dismissed, so the user must choose: save shows the confirmation and
        // leaves from there, and close leaves without saving.
        showDoubleActionFragmentDialogWithDefaults(
            messageRes = R.string.choose_gift_card_unsaved_label,
            positiveTextRes = R.string.action_save,
            negativeTextRes = R.string.action_close,
            positiveAction = { onSaveClicked() },
            negativeAction = { navigateBack() },
            cancelable = false
        )
    }
}
