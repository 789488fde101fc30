/*
 * Runs the gift card payment screen. Phone and congratulation text flow from the edit fields into
 * GiftCardPaymentViewModel, and each view state it emits is drawn back into the fields, the phone
 * error, the surcharge section and the bank card checkbox. Tapping continue either offers to bind
 * a bank card or submits the payment, and the creation result drives a loader, then sharing or
 * error handling. saveGiftCard is called on start while cancelOnStop is true and on back press,
 * and discardGiftCard after a successful creation. Between onStart and onStop the fragment is on
 * the main thread bus, so an empty SlotResult rechecks bank cards.
 */
package com.zalderia.ui.giftcard.giftcardpayment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.GeneralEvent
import com.zalderia.analytics.GiftCardEvent
import com.zalderia.analytics.models.GiftCardParams
import com.zalderia.bus.MainThreadBusHolder
import com.zalderia.bus.SlotResult
import com.zalderia.databinding.FragmentGiftCardPaymentBinding
import com.zalderia.bonus.errors.showConnectionError
import com.zalderia.payment.PaymentFeatureChecker
import com.zalderia.app.showDoubleActionDialog as showDoubleActionTextDialogWithDefaults
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialogWithDefaults
import com.zalderia.app.formatToPhoneNumber as stripPhoneFormatting
import com.zalderia.extensions.addOnBackPressedCallback as addBackPressedCallback
import com.zalderia.extensions.enablePhoneNumberMask
import com.zalderia.extensions.goneAll as hideGone
import com.zalderia.extensions.setInTransition
import com.zalderia.extensions.setOutTransition
import com.zalderia.extensions.visibleAll as showGone
import com.zalderia.myautoservice.R
import com.zalderia.staff.api.responses.GiftCardCreatingResponse
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.staff.exception.CustomException
import com.zalderia.camera.BaseFragment2
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.ui.profile.bankcard.OpenStates
import com.squareup.otto.Subscribe

class GiftCardPaymentFragment : BaseFragment2(R.layout.fragment_gift_card_payment) {

    private val binding by viewBinding(FragmentGiftCardPaymentBinding::bind)

    private val navArgs: GiftCardPaymentFragmentArgs by navArgs()
    /**
     * The view model is created lazily on first access by a factory that receives the navigation
     * argument balance converted to Double.
     */
    override val viewModel: GiftCardPaymentViewModel by viewModels {
        GiftCardPaymentViewModelFactory(navArgs.balance.toDouble())
    }

    /**
     * Gates the saveGiftCard call in onStart. It starts true and is only cleared once a gift card
     * has been created, so returning to this screen afterwards does not save again.
     */
    private var cancelOnStop = true

    override val baseViewModel: GiftCardPaymentViewModel
        get() = viewModel

    override fun setupViews() {
        viewModel.getViewState().observe(viewLifecycleOwner) {
            renderState(it)
        }

        // Opens the bank cards screen with OpenStates.FROM_GIFT_CARD_PAYMENT as its open state.
        viewModel.getBankCardsEvent().observe(viewLifecycleOwner, EventObserver {
            navigateToDirection(
                GiftCardPaymentFragmentDirections
                    .actionToBankCards(OpenStates.FROM_GIFT_CARD_PAYMENT)
            )
        })

        viewModel.getCreateGiftCardResult().observe(viewLifecycleOwner, EventObserver {
            // The loading lambda turns the loader on and disables continue. The null-result and
            // error handlers turn it off again, so the button comes back after a failure.
            updateUi(it, { setLoading(true) }, ::handleCreatedGiftCard, ::handleGiftCardCreatingErrors)
        })
    }

    override fun setupListeners() = with(binding) {
        setClickToHideKeyboard(giftCardPaymentLayoutContainer)

        with(phoneEdit) {
            enablePhoneNumberMask()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only edits made while the field has focus reach the view model. renderState
                    // calls setText on unfocused fields, and without this check that programmatic
                    // text would be echoed back as user input.
                    if (isFocused) {
                        // The field shows masked text, so formatting is stripped before the value
                        // is stored.
                        viewModel.setPhone(s.toString().stripPhoneFormatting())
                    }
                }
            })
        }

        with(congratulationEdit) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (isFocused) {
                        viewModel.setCongratulation(s.toString())
                    }
                }
            })
        }

        giftCardPaymentCheckBoxByBankCard.setOnClickListener {
            viewModel.requestBankCards()
        }

        giftCardPaymentButtonContinue.setOnClickListener {
            // A bank card binding is demanded only when the global account is not supported for
            // "giftCard" and the current state has no bank card. The dialog's positive action
            // requests bank cards, and cancel does nothing.
            if (!PaymentFeatureChecker.supportsGlobalAccount("giftCard") &&
                !viewModel.getCurrentViewState().hasBankCard
            ) {
                val message = getString(R.string.gift_card_payment_to_pay_need_binding)
                val positiveText = getString(R.string.action_continue)
                val negativeText = getString(R.string.action_cancel)
                showDoubleActionTextDialogWithDefaults(
                    null, message, positiveText, negativeText,
                    { viewModel.requestBankCards() }, {},
                )
            } else {
                payGiftCard()
            }
        }
    }

    /**
     * Otto delivers SlotResult posts here only while the fragment is registered, which is from
     * onStart until onStop.
     */
    @Subscribe
    fun onMessage(messageEvent: SlotResult) {
        Log.d(GiftCardPaymentFragment::class.java.name, "onMessage: $messageEvent")

        // Every SlotResult other than Empty is only logged.
        if (messageEvent is SlotResult.Empty) {
            // get updated cards
            viewModel.recheckBankCard()
        }
    }

    override fun onStart() {
        // Runs before bus registration and before super.onStart on every start until a card has
        // been created.
        if (cancelOnStop) {
            viewModel.saveGiftCard()
        }
        MainThreadBusHolder.getInstance().register(this)
        super.onStart()
    }

    override fun onStop() {
        // Unregistering an object that is not registered throws IllegalArgumentException. That
        // exception is swallowed so super.onStop still runs.
        try {
            MainThreadBusHolder.getInstance().unregister(this)
        } catch (e: IllegalArgumentException) {
            // nothing to do
        }
        super.onStop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback saves the gift card, then removes itself before re-dispatching back.
        // Without the removal, the re-dispatched press would hit this same callback again instead
        // of the next handler.
        addBackPressedCallback {
            viewModel.saveGiftCard()
            it.remove()
            requireActivity().onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called on every view creation, including when the view is recreated after returning from
        // another destination.
        viewModel.loadCreatedGiftCard()
    }

    private fun payGiftCard() {
        App.analytics?.logGeneralEvent(GeneralEvent.CLICK_PAY_GIFT_CARD_BUTTON)
        // The background image chosen earlier arrives as a URI in the navigation arguments and is
        // passed along with the payment.
        viewModel.submitPayment(navArgs.backgroundFileUri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setInTransition(0)
        setOutTransition(0)
    }

    /**
     * Continue is disabled exactly while the loader is visible, which blocks duplicate submissions
     * during a request.
     */
    private fun setLoading(isLoading: Boolean) = with(binding) {
        giftCardPaymentButtonContinue.isEnabled = !isLoading
        layoutLoader.isVisible = isLoading
    }

    private fun handleCreatedGiftCard(created: CreatedGiftCard?) {
        // A successful response that carries no created card is treated like a connection failure.
        if (created == null) {
            setLoading(false)
            showConnectionError()
        } else {
            App.analytics?.logGiftCardEvent(
                GiftCardEvent.PAY_GIFT_CARD,
                GiftCardParams(
                    created.balance.toString(),
                    created.imageUrl
                )
            )
            // Cleared before discarding and navigating, so the onStart that follows on return does
            // not save the discarded card again.
            cancelOnStop = false
            viewModel.discardGiftCard()
            navigateToDirection(
                GiftCardPaymentFragmentDirections.actionToShareGiftCard(created)
            )
        }
    }

    private fun handleGiftCardCreatingErrors(it: CustomException?) {
        setLoading(false)

        // The first lambda shows a connection error toast. The second maps the server error code
        // to a GiftCardCreatingResponse.Error, and codes matching no branch are ignored.
        handleCustomException(it, {
            showToastMessage(getString(R.string.error_connection))
        }, { errorCode, message ->
            when (GiftCardCreatingResponse.convertCodeToError(errorCode)) {
                GiftCardCreatingResponse.Error.REQUEST_DATA_NOT_CORRECT -> showConnectionError()
                // Insufficient balance gets a dedicated dialog instead of the generic connection
                // error.
                GiftCardCreatingResponse.Error.NOT_ENOUGH_BALANCE ->
                    showSingleActionFragmentDialogWithDefaults(
                        messageRes = R.string.gift_card_payment_error_to_pay_for_the_gift_card,
                        titleRes = R.string.error_101_insufficient_funds
                    )

                GiftCardCreatingResponse.Error.UNKNOWN -> showConnectionError()
                else -> Unit
            }
        })
    }

    private fun renderState(state: GiftCardPaymentViewState): Unit = with(binding) {
        with(phoneEdit) {
            // A focused field is not overwritten, so the user's cursor and typing are not reset by
            // each state emission.
            if (!isFocused) {
                setText(state.phone)
            }
        }
        // The error is cleared when the phone is valid, and otherwise the wrong phone message is
        // shown.
        if (state.phoneValid) {
            giftCardPaymentTextInputPhone.error = null
        } else {
            giftCardPaymentTextInputPhone.showError(
                getString(R.string.error_wrong_phone), false
            )
        }

        with(congratulationEdit) {
            if (!isFocused) {
                setText(state.congratulation)
            }
        }

        // The surcharge title, message and bank card checkbox are shown or hidden together
        // according to extraPaymentEnabled.
        if (state.extraPaymentEnabled) {
            showGone(
                giftCardPaymentTextSurchargeMethodTitle,
                giftCardPaymentTextSurchargeMethodMessage,
                giftCardPaymentCheckBoxByBankCard
            )
        } else {
            hideGone(
                giftCardPaymentTextSurchargeMethodTitle,
                giftCardPaymentTextSurchargeMethodMessage,
                giftCardPaymentCheckBoxByBankCard
            )
        }
        // Once a bank card exists, the box is checked and no longer clickable, so its listener
        // cannot request bank cards again.
        giftCardPaymentCheckBoxByBankCard.run {
            isChecked = state.hasBankCard
            isClickable = !state.hasBankCard
        }
        // This runs after showGone and hideGone, so it has the last word on the message. The
        // message can be hidden while extra payment is enabled, or shown while it is disabled.
        giftCardPaymentTextSurchargeMethodMessage.isVisible = state.globalPossibleLoyalties
    }
}
