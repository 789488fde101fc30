/*
 * Shows the user's bound bank cards and reacts to four LiveData streams from the view model. The
 * card list feeds both the recycler and the payments widget, and the update state drives the
 * progress bar. A successful removal, or a bind with response code 0, reloads the list. New cards
 * come back either through onActivityResult for the payment page or through the Google Pay
 * callback given to initGooglePay. The activity-result listener is registered on MainActivity in
 * onViewCreated and cleared in onDestroyView, so the activity does not keep a destroyed view.
 */
package com.zalderia.ui.profile.bankcard

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.showSingleActionDialog
import com.zalderia.binding.BottomSheetBankCardsHintsBinding
import com.zalderia.binding.PaymentsScreenBinding
import com.zalderia.bus.MainThreadBusHolder
import com.zalderia.bus.SlotResult
import com.zalderia.camera.BasePaymentFragment
import com.zalderia.dialogs.showBottomSheetWhenReady
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.main.MainActivity
import com.zalderia.ui.payment.ActivityResultListener

/**
 * onActivityResult matches on this code alone, so no other request this screen starts may use it.
 */
private const val REQUEST_CODE_BIND_CARD = 234

/**
 * The bound bank cards: the list (a tap opens the card's limit and removal screen), binding a new
 * card through the payment page or Google Pay, and removing one. Opened from the profile tabs,
 * the menu, and the gift-card and parking payments (openState).
 */
class BankCardsFragment : BasePaymentFragment(R.layout.payments_screen), ActivityResultListener {

    /**
     * viewModels() scopes this to the fragment, so it outlives configuration changes but not the
     * fragment itself.
     */
    override val viewModel by viewModels<BankCardsFragment2>()
    private val binding by viewBinding(PaymentsScreenBinding::bind)

    // The profile pager creates this screen without arguments.
    private val args by lazy { BankCardsFragmentArgs.fromBundle(arguments ?: Bundle()) }

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val bankCardsAdapter by lazy {
        BankCardsAdapter(requireContext(), onCardSelected = ::openBankCard)
    }

    override fun setupViews() {
        // The shimmer placeholder is hidden when the first list arrives, even an empty one.
        viewModel.getBankCards().observe(viewLifecycleOwner) { cards ->
            binding.mainContentShimmer.root.isVisible = false
            bankCardsAdapter.submitList(cards)
            binding.paymentsWidget.setData(cards)
        }
        viewModel.getUpdateState().observe(viewLifecycleOwner) {
            // Only the update state shows the progress bar; the delete and bind states do not.
            binding.progressBar.isVisible = it.status == Loadable.Status.LOADING
            updateUi(it, null, {}, ::handleCustomException)
        }
        viewModel.getDeleteState().observe(viewLifecycleOwner) {
            updateUi(it, null, { viewModel.updateBankCards() }, ::handleCustomException)
        }
        viewModel.getBindState().observe(viewLifecycleOwner) {
            // A null response or any code other than 0 shows the cannot-bind dialog; for example,
            // code 1 leaves the list as it is.
            updateUi(it, null, { response ->
                if (response?.code == 0) viewModel.updateBankCards()
                else showSingleActionDialog(messageRes = R.string.error_cant_bind_card)
            }, ::handleCustomException)
        }
        // Requests the list once the observers above are in place.
        viewModel.updateBankCards()
    }

    override fun setupListeners() {
        binding.recycler.adapter = bankCardsAdapter
        binding.bankCardsHintsButton.setOnClickListener { showHints() }
        with(binding.paymentsWidget) {
            setOnAddBankCardButtonClickListener {
                dismissBankCardsList()
                launchPaymentWebView(REQUEST_CODE_BIND_CARD)
            }
            setOnAddGooglePayButtonClickListener {
                dismissBankCardsList()
                requestPayment()
            }
            setOnBankCardRemoveConfirmListener { card ->
                dismissBankCardsRemove()
                viewModel.deleteBankCard(card)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first callback tells the widget whether Google Pay can be offered; the second hands
        // the Google Pay result to the view model for binding.
        initGooglePay({ binding.paymentsWidget.setGooglePayAvailable(it) }, { viewModel.bindBankCardByGooglePay(it) })
        // Google Pay answers the activity, which hands the result on to this screen.
        (requireActivity() as? MainActivity)?.setActivityResultListener(this)
    }

    override fun onDestroyView() {
        (requireActivity() as? MainActivity)?.setActivityResultListener(null)
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The payment page bound the card on the server: the list is loaded again from there.
        if (requestCode == REQUEST_CODE_BIND_CARD) viewModel.updateBankCards()
    }

    override fun onDestroy() {
        // The gift-card payment waits on this event to check its bank card again once it is back
        // on screen (it listens on the bus only while started), so it is posted after this screen
        // has left.
        if (args.openState == OpenStates.FROM_GIFT_CARD_PAYMENT) {
            // Handler.post defers the bus event to a later main-loop message rather than sending
            // it during destruction.
            Handler(Looper.getMainLooper()).post { MainThreadBusHolder.getInstance().post(SlotResult.Empty) }
        }
        super.onDestroy()
    }

    private fun openBankCard(card: BankCardData) {
        // The "bankCard" key must match the bankCard argument that ChangeBankCardFragment reads
        // through navArgs.
        findNavController().navigate(R.id.changeBankCardFragment, bundleOf("bankCard" to card))
    }

    private fun showHints() {
        val sheet = BottomSheetBankCardsHintsBinding.inflate(layoutInflater)
        // Shows one hint per entry of the payment_terms string array.
        sheet.recycler.adapter = BankCardHintsAdapter(resources.getStringArray(R.array.payment_terms).toList())
        showBottomSheetWhenReady(sheet)
    }
}
