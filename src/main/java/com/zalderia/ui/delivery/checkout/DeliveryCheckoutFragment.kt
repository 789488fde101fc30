package com.zalderia.ui.delivery.checkout

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.BookingDates
import com.zalderia.app.EmailValidator
import com.zalderia.app.extensions.enablePhoneNumberMask
import com.zalderia.app.extensions.hide
import com.zalderia.app.extensions.show
import com.zalderia.app.showSingleActionFragmentDialog
import com.zalderia.app.showSingleActionTextDialog
import com.zalderia.app.toDateStringOrNull
import com.zalderia.app.toTimeStringOrNull
import com.zalderia.binding.CheckoutBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.Card
import com.zalderia.staff.domain.delivery.DeliveryAddress
import com.zalderia.staff.domain.delivery.DeliveryRangeProperties
import com.zalderia.staff.domain.delivery.DeliveryZoneProperties
import com.zalderia.staff.utils.removeNonDigits
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.delivery.DeliveryTimeSheet
import com.zalderia.ui.delivery.checkout.adapters.DeliveryAddressAdapter
import com.zalderia.ui.delivery.checkout.adapters.PaymentTypeAdapter
import java.util.Locale

class DeliveryCheckoutFragment :
    DeliveryTimeSheet(R.layout.fragment_delivery_checkout) {

    private val binding by viewBinding(CheckoutBinding::bind)
    private val viewModel: DeliveryCheckoutViewModel by viewModels()

    override val baseViewModel: DeliveryCheckoutViewModel?
        get() = viewModel

    private val addressAdapter by lazy {
        DeliveryAddressAdapter(
            onAddressChosen = ::onAddressSelected,
            onAddressChanged = ::editAddress,
            addressesListener = ::updateCoordinatesOf
        )
    }

    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    private val paymentTypeAdapter by lazy {
        PaymentTypeAdapter(requireContext())
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment reaches STARTED. The order is confirmed only when the payment screen reports it as
     * paid.
     */
    private val paymentLauncher =
        registerForActivityResult(OrderPaymentContract()) { isPaid ->
            if (isPaid) {
                viewModel.confirmOrder()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so data is reloaded when the view is rebuilt, such as after
        // returning from the address screen.
        viewModel.loadSessionGoods()
        viewModel.loadSavedAddresses()
        viewModel.loadUserData()
    }

    override fun setupViews() {
        // Observers are bound to the view lifecycle, so they are dropped with the view and added
        // again by the next setupViews.
        viewModel.totalPrice.observe(viewLifecycleOwner, ::setTotalPrice)
        viewModel.addresses.observe(viewLifecycleOwner, ::fillAddresses)
        viewModel.cards.observe(viewLifecycleOwner, ::showUserData)
        viewModel.makeOrderResult.observe(viewLifecycleOwner) { loadable ->
            updateUi(
                loadable = loadable,
                onLoad = {
                    binding.orderLoader.show()
                },
                onSuccess = { paymentUrl ->
                    binding.orderLoader.hide()
                    // a numeric result is handled by navigation, anything else is passed to the payment screen
                    if (paymentUrl?.toIntOrNull() != null) {
                        navigateToPaymentUrl(paymentUrl)
                    } else {
                        // A null result is sent to the payment screen as an empty string.
                        launchPayment(paymentUrl.orEmpty())
                    }
                },
                onError = { throwable ->
                    binding.orderLoader.hide()
                    showErrorDialog(
                        throwable,
                        on504 = {
                            showSingleActionTextDialog(
                                getString(R.string.error_with_making_order_no_connection)
                            )
                        },
                        on500 = { _, _ ->
                            showSingleActionFragmentDialog(messageRes = R.string.error_with_making_order_server_error)
                        }
                    )
                }
            )
        }
        viewModel.confirmOrderResult.observe(viewLifecycleOwner) { loadable ->
            updateUi(
                loadable = loadable,
                onLoad = {
                    binding.orderLoader.show()
                },
                onSuccess = { orderPayUrl ->
                    binding.orderLoader.hide()
                    if (orderPayUrl != null) {
                        navigateToPaymentUrl(orderPayUrl)
                    }
                },
                onError = { throwable ->
                    binding.orderLoader.hide()
                    showErrorDialog(
                        throwable,
                        on504 = {
                            showSingleActionTextDialog(
                                getString(R.string.error_with_confirmation_order_no_connection)
                            )
                        },
                        on500 = { _, _ ->
                            showSingleActionFragmentDialog(messageRes = R.string.error_with_confirmation_order_server_error)
                        }
                    )
                }
            )
        }
        viewModel.deliveryZoneProperties.observe(viewLifecycleOwner, EventObserver { loadable ->
            updateUi(
                loadable = loadable,
                onSuccess = { zoneProperties ->
                    if (zoneProperties != null) {
                        updateZoneInfo(zoneProperties)
                        viewModel.applyZoneProperties(zoneProperties)
                    }
                },
                onError = { throwable ->
                    showErrorDialog(
                        throwable,
                        on504 = {
                            showSingleActionTextDialog(
                                getString(R.string.error_point_not_available_no_connection)
                            )
                        },
                        on500 = { _, _ ->
                            showSingleActionTextDialog(
                                getString(R.string.error_chosen_address_is_not_available)
                            )
                        }
                    )
                }
            )
        })
        viewModel.deliveryRangeProperties.observe(viewLifecycleOwner, EventObserver { loadable ->
            updateUi(
                loadable = loadable,
                onSuccess = { properties ->
                    if (properties != null) {
                        updateDeliveryTimeText(properties)
                        viewModel.applyRangeProperties(properties)
                    }
                },
                onError = RangeErrorHandler(this)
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
        setClickToHideKeyboard(binding.checkoutRoot)
        binding.timeText.setOnClickListener(TimeClickListener(this))
        // Tapping the root hides the keyboard and takes focus away from the input fields.
        binding.checkoutRoot.setOnClickListener {
            hideKeyboard()
            it.requestFocus()
        }
        binding.checkout.setOnClickListener(
            CheckoutClickListener(binding, this)
        )
    }

    private fun onAddressSelected(address: DeliveryAddress?, position: Int) {
        // Position 0 is the placeholder row, which opens an empty address for creation. Other rows
        // choose their address, and a null address there is ignored.
        if (position == 0) {
            navigateToDirection(
                DeliveryCheckoutDirections.actionToDelivery(
                    DeliveryAddress()
                )
            )
        } else if (address != null) {
            viewModel.chooseAddress(address)
        }
    }

    private fun editAddress(address: DeliveryAddress) {
        navigateToDirection(DeliveryCheckoutDirections.actionToDelivery(address))
    }

    private fun fillAddresses(addresses: List<DeliveryAddress>) {
        addressAdapter.setAddressesWithPlaceholder(addresses)
    }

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
        navigateToDirection(DeliveryCheckoutDirections.actionToPayment(orderPayUrl))
    }

    /**
     * Coordinates are pushed only for a non-null address.
     */
    private fun updateCoordinatesOf(address: DeliveryAddress?) {
        if (address != null) {
            viewModel.updateCoordinates(address.coordinates)
        }
    }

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
        // 1250. Text with no digits makes toInt() throw.
        if (zoneProperties.minOrderSum > binding.orderPrice.text.toString()
                .removeNonDigits().toInt()
        ) {
            // The dialog offers only cancel, and cancelling leaves checkout.
            showSingleActionTextDialog(
                title = getString(R.string.minimum_order_sum_changed_title),
                cancel = getString(R.string.action_cancel),
                onCancel = {
                    findNavController().navigateUp()
                }
            )
        }
    }

    private fun setTotalPrice(value: Int) {
        binding.orderPrice.setText(
            getString(R.string.ruble_text, value)
        )
    }

    private fun launchPayment(orderPayUrl: String) {
        paymentLauncher.launch(orderPayUrl)
    }

    private fun showUserData(cards: Card) {
        binding.phoneText.enablePhoneNumberMask()
        binding.nameText.setText(cards.firstName)
        // formatNumber uses the device locale's country as the default region and returns null for
        // numbers it cannot format, which leaves the field empty.
        binding.phoneText.setText(
            PhoneNumberUtils.formatNumber(
                cards.phone,
                Locale.getDefault().country
            )
        )
        // The card's email wins, and the stored delivery email is used only when the card's email
        // is empty.
        binding.emailText.setText(
            if (cards.email.isNotEmpty())
                cards.email
            else
                viewModel.deliveryEmail
        )
    }
}
