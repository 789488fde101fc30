/*
 * Runs the delivery checkout screen. It asks the view model for the session goods, saved addresses
 * and user data, then observes LiveData to fill the address list, the price, the contact fields
 * and the delivery time. Selecting or refreshing an address loads delivery data for its
 * coordinates. The zone and range results update the shown time and the order minimum, and are
 * passed back through applyZoneProperties and applyRangeProperties. The checkout button validates
 * the fields and calls makeOrder. That result either navigates to the success screen or opens
 * payment, and a paid result then triggers confirmOrder.
 */
package com.zalderia.ui.delivery.checkout

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.BookingDates
import com.zalderia.app.EmailValidator
import com.zalderia.extensions.enablePhoneNumberMask
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.visible as show
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialog
import com.zalderia.app.showSingleActionDialog as showSingleActionTextDialog
import com.zalderia.app.toDateStringOrNull
import com.zalderia.app.toTimeStringOrNull
import com.zalderia.binding.CheckoutBinding
import com.zalderia.errors.ErrorInfo
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.Card
import com.zalderia.staff.domain.delivery.DeliveryAddress
import com.zalderia.staff.domain.delivery.DeliveryRangeProperties
import com.zalderia.staff.domain.delivery.DeliveryZoneProperties
import com.zalderia.staff.utils.removeNonDigits
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.delivery.DeliveryTimeSheet
import com.zalderia.delivery.isDeliveryTimeValid
import com.zalderia.delivery.isInsideTimeRange
import com.zalderia.ui.delivery.checkout.adapters.DeliveryAddressAdapter
import com.zalderia.ui.delivery.checkout.adapters.PaymentTypeAdapter
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError
import java.util.Locale

class DeliveryCheckoutFragment :
    DeliveryTimeSheet(R.layout.fragment_delivery_checkout) {

    private val binding by viewBinding(CheckoutBinding::bind)
    override val viewModel: DeliveryCheckoutViewModel by viewModels()

    /**
     * Returns the same instance as viewModel, so code working through either property shares one
     * view model's state.
     */
    override val baseViewModel: DeliveryCheckoutViewModel
        get() = viewModel

    /**
     * Each adapter callback is routed to a method here: a row tap goes to onAddressSelected, the
     * edit action to editAddress, and a data refresh to updateCoordinatesOf, which starts loading
     * the zone and range data.
     */
    private val addressAdapter by lazy {
        DeliveryAddressAdapter(
            itemClicked = ::onAddressSelected,
            editClicked = ::editAddress,
            onDataRefresh = ::updateCoordinatesOf
        )
    }

    /**
     * Lazy because requireContext throws while the fragment is not attached, which is the case
     * during property initialisation.
     */
    private val paymentTypeAdapter by lazy {
        PaymentTypeAdapter(requireContext())
    }

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the fragment reaches the created state. Only a true result confirms the order; a false
     * result leaves it unconfirmed with no message.
     */
    private val paymentLauncher =
        registerForActivityResult(OrderPaymentContract()) { isPaid ->
            if (isPaid) {
                viewModel.confirmOrder()
            }
        }

    /**
     * These three calls only start the loads; their results reach the screen through the observers
     * registered in setupViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getSessionGoodsList()
        viewModel.getSavedAddresses()
        viewModel.getUserData()
    }

    override fun setupViews() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callbacks never touch a dead binding.
        viewModel.totalPriceLiveData.observe(viewLifecycleOwner, ::setTotalPrice)
        viewModel.addressesLiveData.observe(viewLifecycleOwner, ::fillAddresses)
        viewModel.cardsLiveData.observe(viewLifecycleOwner, ::showUserData)
        // The make-order result decides the next step. For example, "4521" parses as an Int and
        // goes straight to the success screen, while any non-numeric text opens payment. A null
        // result also takes the payment branch and is launched as an empty string.
        viewModel.makeOrderResultLiveData.observe(viewLifecycleOwner) { loadable ->
            updateUi(
                loadableResult = loadable,
                loadingAction = {
                    binding.orderLoader.show()
                },
                successAction = { paymentUrl ->
                    binding.orderLoader.hide()
                    // a numeric result is handled by navigation, anything else is passed to the payment screen
                    if (paymentUrl?.toIntOrNull() != null) {
                        navigateToPaymentUrl(paymentUrl)
                    } else {
                        launchPayment(paymentUrl.orEmpty())
                    }
                },
                errorAction = { throwable ->
                    binding.orderLoader.hide()
                    handleCustomException(
                        throwable,
                        internetAction = {
                            showSingleActionTextDialog(
                                getString(R.string.error_with_making_order_no_connection)
                            )
                        },
                        apiAction = { _, _ ->
                            showSingleActionFragmentDialog(messageRes = R.string.error_with_making_order_server_error)
                        }
                    )
                }
            )
        }
        // A successful confirmation with a null URL hides the loader without navigating, so the
        // user stays on checkout.
        viewModel.confirmOrderResultLiveData.observe(viewLifecycleOwner) { loadable ->
            updateUi(
                loadableResult = loadable,
                loadingAction = {
                    binding.orderLoader.show()
                },
                successAction = { orderPayUrl ->
                    binding.orderLoader.hide()
                    if (orderPayUrl != null) {
                        navigateToPaymentUrl(orderPayUrl)
                    }
                },
                errorAction = { throwable ->
                    binding.orderLoader.hide()
                    handleCustomException(
                        throwable,
                        internetAction = {
                            showSingleActionTextDialog(
                                getString(R.string.error_with_confirmation_order_no_connection)
                            )
                        },
                        apiAction = { _, _ ->
                            showSingleActionFragmentDialog(messageRes = R.string.error_with_confirmation_order_server_error)
                        }
                    )
                }
            )
        }
        // The zone text and minimum-sum check run before the view model receives the properties. A
        // null payload skips both steps.
        viewModel.deliveryZoneProperties.observe(viewLifecycleOwner, EventObserver { loadable ->
            updateUi(
                loadableResult = loadable,
                successAction = { zoneProperties ->
                    if (zoneProperties != null) {
                        updateZoneInfo(zoneProperties)
                        viewModel.applyZoneProperties(zoneProperties)
                    }
                },
                errorAction = { throwable ->
                    handleCustomException(
                        throwable,
                        internetAction = {
                            showSingleActionTextDialog(
                                getString(R.string.error_point_not_available_no_connection)
                            )
                        },
                        apiAction = { _, _ ->
                            showSingleActionTextDialog(
                                getString(R.string.error_chosen_address_is_not_available)
                            )
                        }
                    )
                }
            )
        })
        // The time field is refreshed from the new range before the view model stores it. A null
        // payload leaves both unchanged.
        viewModel.deliveryRangeProperties.observe(viewLifecycleOwner, EventObserver { loadable ->
            updateUi(
                loadableResult = loadable,
                successAction = { properties ->
                    if (properties != null) {
                        updateDeliveryTimeText(properties)
                        viewModel.applyRangeProperties(properties)
                    }
                },
                errorAction = RangeErrorHandler(this)
            )
        })
    }

    override fun setupListeners() {
        addressAdapter.attachToRecyclerView(binding.addressesRecycler)
        binding.paymentTypesRecycler.adapter = paymentTypeAdapter
        binding.nameText.addTextChangedListener(NameTextWatcher(binding))
        binding.phoneText.addTextChangedListener(PhoneTextWatcher(binding))
        binding.emailText.addTextChangedListener(EmailTextWatcher(binding, this))
        binding.timeText.addTextChangedListener(TimeTextWatcher(binding))
        // Tapping the root hides the keyboard and takes focus onto the root, pulling it away from
        // whichever input field had it.
        setClickToHideKeyboard(binding.checkoutRoot)
        binding.timeText.setOnClickListener(TimeClickListener(this))
        binding.checkoutRoot.setOnClickListener {
            hideKeyboard()
            it.requestFocus()
        }
        binding.checkout.setOnClickListener(
            CheckoutClickListener(binding, this)
        )
    }

    /**
     * Position 0 always opens the delivery screen with a blank DeliveryAddress, whatever address
     * is passed. Any other position with a null address does nothing.
     */
    private fun onAddressSelected(address: DeliveryAddress?, position: Int) {
        if (position == 0) {
            navigateToDirection(
                DeliveryCheckoutDirections.actionDeliveryCheckoutToDelivery(
                    DeliveryAddress()
                )
            )
        } else if (address != null) {
            viewModel.chooseAddress(address)
        }
    }

    private fun editAddress(address: DeliveryAddress) {
        navigateToDirection(DeliveryCheckoutDirections.actionDeliveryCheckoutToDelivery(address))
    }

    private fun fillAddresses(addresses: List<DeliveryAddress>) {
        addressAdapter.setAddressesWithPlaceholder(addresses)
    }

    /**
     * The checks run in order and stop at the first failure, so a single tap marks only one field.
     * For example, an empty name and an empty email show only the name error. The phone number is
     * not checked here, and the text watchers clear each error as the user types.
     */
    private fun validateFields(
        name: String,
        email: String,
        time: String
    ): Boolean = when {
        name.isEmpty() -> {
            binding.nameContainer.showError(getString(R.string.error_hint_required_field))
            false
        }
        email.isEmpty() -> {
            binding.emailContainer.showError(getString(R.string.error_hint_required_field))
            false
        }
        !EmailValidator().isValid(email) -> {
            binding.emailContainer.showError(getString(R.string.error_input_email))
            false
        }
        time.isEmpty() -> {
            binding.timeContainer.showError(getString(R.string.error_hint_required_field))
            false
        }
        else -> true
    }

    private fun navigateToPaymentUrl(orderPayUrl: String) {
        navigateToDirection(DeliveryCheckoutDirections.actionDeliveryCheckoutToDeliverySuccess(orderPayUrl))
    }

    /**
     * A null address is ignored, so no delivery data is requested.
     */
    private fun updateCoordinatesOf(address: DeliveryAddress?) {
        if (address != null) {
            viewModel.loadDeliveryData(address.coordinates)
        }
    }

    /**
     * The fast option shows only the delivery time, and only while isInsideTimeRange holds for the
     * range. A scheduled delivery shows the date and the time, both formatted from deliveryDate,
     * when isDeliveryTimeValid accepts it. Every other case leaves the field empty, which makes
     * validateFields reject checkout.
     */
    private fun updateDeliveryTimeText(properties: DeliveryRangeProperties) {
        binding.timeText.setText(
            when {
                BookingDates.isInsideTimeRange(
                    start = properties.startTime,
                    end = properties.endTime
                ) && viewModel.isFast -> {
                    getString(
                        R.string.form_time,
                        viewModel.deliveryTime
                    )
                }
                else -> {
                    if (BookingDates.isDeliveryTimeValid(
                            date = viewModel.deliveryDate,
                            time = viewModel.deliveryTime
                        ) && !viewModel.isFast
                    ) {
                        "${viewModel.deliveryDate.toDateStringOrNull()} ${viewModel.deliveryDate.toTimeStringOrNull()}"
                    } else {
                        ""
                    }
                }
            }
        )
    }

    private fun updateZoneInfo(zoneProperties: DeliveryZoneProperties) {
        binding.orderDeliveryTime.setText(
            getString(R.string.form_time, zoneProperties.deliveryTime)
        )
        // The displayed price text is reduced to digits before comparing, so "1 250 ₽" becomes
        // 1250. Text with no digits skips the comparison.
        if (zoneProperties.minOrderSum > (binding.orderPrice.text.toString()
                .removeNonDigits().toIntOrNull() ?: return)
        ) {
            // The dialog's only button leaves checkout by navigating up, so the user cannot
            // continue with an order below the new minimum.
            showSingleActionTextDialog(
                title = getString(R.string.minimum_order_sum_changed_title),
                buttonText = getString(R.string.action_cancel),
                buttonAction = {
                    findNavController().navigateUp()
                }
            )
        }
    }

    /**
     * The formatted text written here is what updateZoneInfo later reduces back to digits. If zone
     * data arrives while the field still has no digits, the minimum check is skipped.
     */
    private fun setTotalPrice(value: Int) {
        binding.orderPrice.setText(
            getString(R.string.ruble_text, value)
        )
    }

    private fun launchPayment(orderPayUrl: String) {
        paymentLauncher.launch(orderPayUrl)
    }

    /**
     * The mask is enabled before the phone text is set. The number is formatted for the default
     * locale's country. Setting these fields fires their text watchers, so once the watchers are
     * attached, the shown email is also stored as deliveryEmail.
     */
    private fun showUserData(cards: Card) {
        binding.phoneText.enablePhoneNumberMask()
        binding.nameText.setText(cards.firstName)
        binding.phoneText.setText(
            PhoneNumberUtils.formatNumber(
                cards.phone,
                Locale.getDefault().country
            )
        )
        // A card with an empty email falls back on the email typed earlier and kept in
        // deliveryEmail.
        binding.emailText.setText(
            if (cards.email.isNotEmpty())
                cards.email
            else
                viewModel.deliveryEmail
        )
    }

    /** A range error is shown the base way: no connection, the server's message, or a general error. */
    private class RangeErrorHandler(private val fragment: DeliveryCheckoutFragment) : (ErrorInfo?) -> Unit {
        override fun invoke(error: ErrorInfo?) = fragment.handleCustomException(error)
    }

    /** Typing in a field clears the error validateFields put on it. */
    private open class ClearErrorTextWatcher(private val container: TextInputLayoutWithRightAlignError) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        /**
         * Runs after every change, including programmatic setText calls, so filling the fields
         * from user data also clears any shown errors.
         */
        override fun afterTextChanged(s: Editable?) = container.clearError()
    }

    private class NameTextWatcher(binding: CheckoutBinding) : ClearErrorTextWatcher(binding.nameContainer)

    private class PhoneTextWatcher(binding: CheckoutBinding) : ClearErrorTextWatcher(binding.phoneContainer)

    private class TimeTextWatcher(binding: CheckoutBinding) : ClearErrorTextWatcher(binding.timeContainer)

    /** The typed email is also kept as the delivery email, which showUserData falls back on. */
    private class EmailTextWatcher(binding: CheckoutBinding, private val fragment: DeliveryCheckoutFragment) :
        ClearErrorTextWatcher(binding.emailContainer) {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Keeping every edit in deliveryEmail lets showUserData restore it when the card has
            // no email.
            fragment.viewModel.deliveryEmail = s.toString()
        }
    }

    /** Opens the time sheet; the chosen slot is applied as on the catalogue screen and shown in the time field. */
    private class TimeClickListener(private val fragment: DeliveryCheckoutFragment) : View.OnClickListener {
        /**
         * The sheet receives the current time, minimum sum and date, plus whether
         * isInsideTimeRange holds for the stored start and end.
         */
        override fun onClick(v: View?) = with(fragment) {
            showTimeSelection(
                viewModel.deliveryTime, viewModel.minOrderSum, viewModel.deliveryDate,
                BookingDates.isInsideTimeRange(viewModel.deliveryStartTime, viewModel.deliveryEndTime)
            ) {
                // Only the text before the first space is applied, so a slot shown as "14:30
                // 15:00" becomes "14:30". The coming-soon option is applied as an empty string.
                viewModel.applyDeliveryTime(if (it != getString(R.string.coming_soon)) it.substringBefore(" ") else "")
                // Rebuilding the range from the stored start and end reuses the same display rules
                // as a freshly loaded range.
                updateDeliveryTimeText(DeliveryRangeProperties(viewModel.deliveryStartTime, viewModel.deliveryEndTime))
            }
        }
    }

    /** Valid fields place the order for the selected address with the selected payment type. */
    private class CheckoutClickListener(
        private val binding: CheckoutBinding,
        private val fragment: DeliveryCheckoutFragment
    ) : View.OnClickListener {
        /**
         * The phone is sent as digits only, so "+7 (912) 345-67-89" becomes "79123456789". The
         * address and payment type are read from the adapters' current selections at the moment of
         * the tap.
         */
        override fun onClick(v: View?) = with(fragment) {
            val name = binding.nameText.text.toString()
            val email = binding.emailText.text.toString()
            if (validateFields(name, email, binding.timeText.text.toString())) {
                viewModel.makeOrder(
                    binding.phoneText.text.toString().removeNonDigits(), email, name,
                    addressAdapter.getSelectedAddress(), paymentTypeAdapter.getSelectedPaymentTypeName()
                )
            }
        }
    }
}
