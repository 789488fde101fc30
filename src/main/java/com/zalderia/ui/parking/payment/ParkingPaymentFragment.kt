/*
 * Shows the payment screen for one parking ticket: a ticket with a zero price gets a close-only
 * view, any other ticket gets a choice between paying with bonuses or with stars. When the view is
 * created it asks the view model to load the bank card and the bonus card. Observers of those two
 * loads and of the purchase result disable the pay button while anything is loading and re-enable
 * it through onInitialize. When the bonus card arrives, the ticket's withdraw amounts are written
 * into the shared ticket object and the cheque is redrawn. The pay click then buys directly,
 * offers a surcharge or card-binding dialog, or reports that the balance is not enough.
 */
package com.zalderia.ui.parking.payment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.GeneralEvent
import com.zalderia.app.RemoteConfig
import com.zalderia.app.showDoubleActionDialog as showDoubleActionFragmentDialog
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialog
import com.zalderia.databinding.FragmentParkingPaymentBinding
import com.zalderia.camera.BaseFragment2
import com.zalderia.extensions.goneAll as hide
import com.zalderia.extensions.goneAll as hideAll
import com.zalderia.extensions.visibleAll as show
import com.zalderia.extensions.visibleAll as showAll
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.ui.main.MainActivity
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class ParkingPaymentFragment : BaseFragment2(R.layout.fragment_parking_payment) {

    private val viewModelDelegate: ParkingPaymentViewModel by viewModels()
    private val bindingDelegate: FragmentParkingPaymentBinding by viewBinding { FragmentParkingPaymentBinding.bind(requireView()) }
    private val argsDelegate: ParkingPaymentFragmentArgs by navArgs()
    /**
     * Read once from the navigation arguments; the card observer writes bonusesWithdraw and
     * totalWithdraw into this same object, so the cheque, the radio listener and the pay click all
     * see the values computed from the loaded balance.
     */
    private val ticketDelegate: ParkingTicket by lazy { args.ticket }

    override val baseViewModel: ParkingPaymentViewModel get() = viewModelDelegate

    private val args: ParkingPaymentFragmentArgs get() = argsDelegate

    private val binding: FragmentParkingPaymentBinding get() = bindingDelegate

    private val ticket: ParkingTicket get() = ticketDelegate

    /**
     * Redraws the cheque from the ticket's current fields; the price comes from the view model,
     * while the withdraw and total come from the ticket, so this must run after those fields are
     * updated.
     */
    private fun refreshCheque() = binding.parkingCheque.run {

        val formatter = SimpleDateFormat("HH:mm:ss dd.MM.yyyy", Locale.getDefault())

        val entryDate = ticket.entryDate
        val exitDate = ticket.exitDate

        val entryDateStr = formatter.format(entryDate)
        val exitDateStr = formatter.format(exitDate)

        DecimalFormat().apply {
            isDecimalSeparatorAlwaysShown = false
        }

        showTicketTimes(
            entryDateTimeText = entryDateStr,
            duration = ticket.duration,
            maxTicketCount = baseViewModel.getMaxTicketCount()
        )

        showPriceAndWithdraw(
            price = baseViewModel.getTicketCost(),
            withdraw = ticket.bonusesWithdraw,
            totalPrice = ticket.totalWithdraw
        )

        // The availability message uses the exit time, formatted the same way as the entry time.
        binding.ticketAvailabilityMessageText.text =
            getString(R.string.parking_payment_ticket_availability_message, exitDateStr)
    }

    /**
     * Used for free tickets: payment controls and bonus lines are hidden, and the only action left
     * is closing the screen.
     */
    private fun showFreeState() {
        hide(binding.widgetBonuses)

        binding.parkingCheque.hideTicketFields()

        binding.run {
            showAll(
                iconTicketImage,
                ticketAvailabilityMessageText,
                closePaymentButton
            )
        }

        binding.closePaymentButton.setOnClickListener {
            // Pops back to the parking destination and keeps it on the stack, since inclusive is
            // false.
            findNavController().popBackStack(R.id.parking, false)
        }

        hideAll(
            binding.parkingPaymentTypeRadioGroup,
            binding.parkingPayButton
        )

        (requireActivity() as MainActivity).run {
            showBottomNavigation()
        }
    }

    /**
     * Used for paid tickets; this is the inverse of showFreeState for the same views, and it also
     * hides the bottom navigation and shows a back icon in its place.
     */
    private fun showPaidState() {
        show(binding.widgetBonuses)

        binding.parkingCheque.showTicketFields()

        binding.run {
            hideAll(
                iconTicketImage,
                ticketAvailabilityMessageText,
                closePaymentButton
            )
        }

        binding.run {
            show(parkingPaymentTypeRadioGroup)

            // Switching the payment type only redraws the cheque lines; the actual payment path is
            // chosen again from the checked id when the pay button is clicked.
            parkingPaymentTypeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.parking_payment_type_bonuses ->
                        binding.parkingCheque.showPriceAndWithdraw(
                            price = baseViewModel.getTicketCost(),
                            withdraw = ticket.bonusesWithdraw,
                            totalPrice = ticket.totalWithdraw
                        )
                    R.id.parking_payment_type_stars ->
                        binding.parkingCheque.showStarsWithdraw(ticket.priceStars)
                }
            }

            // The same extraPayment module flag decides in onPayButtonClick whether a shortfall
            // leads to the surcharge dialog or to the not-enough dialog, so the hint and the
            // behaviour stay in step.
            if (RemoteConfig.hasModule("extraPayment"))
                parkingPaymentTypeBonuses.setSubText(getString(R.string.parking_payment_method_bonuses_additional))
            else
                parkingPaymentTypeBonuses.clearSubText()

            show(parkingPayButton)

            parkingPayButton.setOnClickListener {
                onPayButtonClick()
            }
        }

        (requireActivity() as MainActivity).run {
            showBottomNavigation(false)
            updateNavigationIcon(R.drawable.ic_back)
        }
    }

    /**
     * If no radio button is checked, neither branch matches and the click does nothing.
     */
    private fun onPayButtonClick() {
        when (binding.parkingPaymentTypeRadioGroup.checkedRadioButtonId) {
            R.id.parking_payment_type_bonuses ->
                if (ticket.totalWithdraw == 0.0)
                    payWithTicket()
                else {

                    if (RemoteConfig.hasModule("extraPayment"))
                        showPaymentDialog()
                    else
                        showNotEnoughDialog()
                }

            R.id.parking_payment_type_stars -> payWithStars()
        }
    }

    /**
     * The surcharge flag is true only from the surcharge dialog's continue action.
     */
    private fun payWithTicket(
        includingSurcharge: Boolean = false
    ) {
        baseViewModel.buyParkingTicket(ticket, includingSurcharge)
    }

    private fun payWithStars() {
        baseViewModel.buyParkingTicketByStars(ticket)
    }

    private fun showPaymentDialog() {
        // Decided from the bank card LiveData's current value: if card data is present, the dialog
        // offers to pay the remainder; otherwise it offers to bind a card first.
        val showCardDetails = baseViewModel.getBankCardLiveData().value?.data != null

        showDoubleActionFragmentDialog(
            messageRes = when {
                showCardDetails -> R.string.message_payment_surcharge
                else -> R.string.message_payment_bind_bank_card
            },
            positiveTextRes = when {
                showCardDetails -> R.string.action_continue
                else -> R.string.action_bind_card
            },
            negativeTextRes = R.string.action_cancel,
            positiveAction = when {
                showCardDetails -> {
                    { payWithTicket(true) }
                }
                else -> {
                    {
                        // Logs the card-binding event before leaving for the bank cards screen;
                        // the cancel action does nothing.
                        App.getComponent()?.logGeneralEvent(GeneralEvent.ADD_BANK_CARD_ON_PARKING_PAYMENT_SCREEN)

                        navigateToDirection(ParkingPaymentFragmentDirections.actionToBankCards())
                    }
                }
            },
            negativeAction = {}
        )
    }

    private fun showNotEnoughDialog() {
        showSingleActionFragmentDialog(
            messageRes = R.string.parking_payment_message_not_enough,
            buttonTextRes = R.string.action_cancel,
        )
    }

    /**
     * Passed as the loading action to every observer, so any request in progress disables the pay
     * button until onInitialize turns it back on.
     */
    protected open fun enableLoader() {

        binding.parkingPayButton.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseViewModel.loadBankCard()

        baseViewModel.loadBonusCard()
    }

    /**
     * Gathers the current state of all three loads; a value that was never set is null and does
     * not count as loading.
     */
    override fun onInitialize() {
        val statusList = listOf(
            baseViewModel.getBankCardLiveData().value,
            baseViewModel.getCardLiveData().value,
            baseViewModel.getBuyResultLiveData().value?.peekContent()
        )
        // firstOrNull returns a non-null element only when some load is still running, so the
        // button is re-enabled only when none are.
        statusList.firstOrNull { it?.status == Loadable.Status.LOADING } ?: binding.run {
            parkingPayButton.isEnabled = true
        }
    }

    override fun setupViews() {

        // A successful purchase with a result navigates to the success screen with that result; a
        // null result or an error shows a message and then re-runs onInitialize so the user can
        // try again.
        baseViewModel.getBuyResultLiveData().observe(viewLifecycleOwner, EventObserver {

            updateUi(it,
                loadingAction = ::enableLoader,
                successAction = { res ->
                    res?.run {
                        navigateToDirection(
                            ParkingPaymentFragmentDirections.actionToSuccessfulPaymentFragment(this)
                        )
                    } ?: run {
                        showSingleActionFragmentDialog(
                            messageRes = R.string.error_server
                        )
                        onInitialize()
                    }
                },
                errorAction = {
                    handleCustomException(it)
                    onInitialize()
                }
            )
        })

        baseViewModel.getCardLiveData().observe(viewLifecycleOwner) {

            updateUi(it,
                loadingAction = ::enableLoader,
                successAction = { data ->
                    data?.run {
                        binding.widgetBonuses.setBalance(data)

                        // The bonus balance covers as much of the price as it can, and the rest
                        // becomes the total; for example, balance 100 and price 150 give
                        // bonusesWithdraw 100 and totalWithdraw 50.
                        ticket.bonusesWithdraw = min(data.balance, ticket.price)
                        ticket.totalWithdraw = max(ticket.price - data.balance, 0.0)
                        refreshCheque()

                        // The comparison is strict, so a star count equal to the star price
                        // disables the stars option and shows the explanatory sub-text.
                        if (data.stars > ticket.priceStars) {
                            binding.parkingPaymentTypeStars.isEnabled = true
                            binding.parkingPaymentTypeStars.clearSubText()
                        } else {
                            binding.parkingPaymentTypeStars.isEnabled = false
                            binding.parkingPaymentTypeStars.setSubText(getString(R.string.parking_payment_method_stars_additional))
                        }
                    }
                    onInitialize()
                },
                errorAction = {
                    handleCustomException(it)
                }
            )
        }

        // Both outcomes only re-evaluate the button state; the card itself is read later, from
        // this LiveData's value, in showPaymentDialog.
        baseViewModel.getBankCardLiveData().observe(viewLifecycleOwner) {
            updateUi(it,
                loadingAction = ::enableLoader,
                successAction = { onInitialize() },
                errorAction = { onInitialize() }
            )
        }
    }

    override fun setupListeners() {
        // Only an exact price of 0.0 selects the free state; every other price, including a
        // fractional one, shows the payment controls.
        if (ticket.price == 0.0) {
            showFreeState()
        } else {
            showPaidState()
        }
    }
}
