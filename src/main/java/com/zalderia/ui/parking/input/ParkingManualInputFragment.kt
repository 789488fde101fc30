/*
 * Screen where the user types a parking ticket number by hand. Each text edit goes to
 * ParkingInputViewModel, whose validation state enables the continue button; a tap logs an
 * analytics event and asks the view model to load the ticket. The load result drives the UI
 * through updateUi: loading swaps the button for the loader, success restores the button and then
 * shows a dialog or navigates by ticket status, and errors go to handleCustomException.
 */
package com.zalderia.ui.parking.input

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.GeneralEvent
import com.zalderia.databinding.FragmentParkingManualInputBinding
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialog
import com.zalderia.extensions.gone as hideButton
import com.zalderia.extensions.gone as hideLoader
import com.zalderia.extensions.visible as showButton
import com.zalderia.extensions.visible as showLoader
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.camera.BaseFragment2
import com.zalderia.ui.base.viewmodel.EventObserver

class ParkingManualInputFragment : BaseFragment2(R.layout.fragment_parking_manual_input) {

    // <editor-fold desc="Dependencies">
    override val baseViewModel: ParkingInputViewModel by viewModels()
    private val binding by viewBinding { fragment: Fragment ->
        FragmentParkingManualInputBinding.bind(fragment.requireView())
    }
    // </editor-fold>

    override fun setupViews() {
        // The button is enabled only while the number has exactly 28 characters, as computed in
        // onNumberChanged.
        baseViewModel.validationState.observe(viewLifecycleOwner) { isValidated ->
            binding.parkingManualInputButtonContinue.isEnabled = isValidated
        }

        // onInitialize runs before the status check, so the loader is hidden and the button shown
        // again before any dialog or navigation.
        baseViewModel.ticketLiveData.observe(viewLifecycleOwner, EventObserver { loadable ->
            updateUi(
                loadable, loadingAction = ::enableLoader,
                successAction = {
                    onInitialize()
                    it.handleTicketStatus()
                },
                errorAction = ::handleCustomException
            )
        })
    }

    protected fun enableLoader() {
        binding.parkingManualInputLoader.showLoader()
        binding.parkingManualInputButtonContinue.hideButton()
    }

    /**
     * A null ticket and a ticket with a null status both land in the not-found branch, since
     * this?.status yields null in either case.
     */
    private fun ParkingTicket?.handleTicketStatus() {
        when (this?.status) {
            null -> {
                showSingleActionFragmentDialog(
                    messageRes = R.string.parking_ticket_not_found
                )
            }
            // Only ACTIVATE moves on, passing the ticket to the payment screen through the
            // manual-input directions.
            ParkingTicket.TicketStatus.ACTIVATE -> {
                val direction =
                    ParkingManualInputFragmentDirections.actionToParkingPayment(this)
                navigateToDirection(direction)
            }
            ParkingTicket.TicketStatus.NOT_ACTIVATE -> {
                // A price of exactly 0.0 shows the not-activated message with no title; any other
                // price shows a server error with the something-went-wrong title. Price 0.0 gives
                // parking_ticket_not_activate and a null title, while price 150.0 gives
                // error_server.
                showSingleActionFragmentDialog(
                    messageRes = if (this.price == 0.0) {
                        R.string.parking_ticket_not_activate
                    } else {
                        R.string.error_server
                    },
                    titleRes = if (this.price == 0.0) {
                        null
                    } else {
                        R.string.error_something_went_wrong
                    }
                )
            }
            ParkingTicket.TicketStatus.NOT_VALID -> {
                showSingleActionFragmentDialog(
                    messageRes = R.string.parking_ticket_not_valid
                )
            }
        }
    }

    override fun onDestroyView() {
        resetClickLock()
        super.onDestroyView()
    }

    override fun onInitialize() {
        binding.parkingManualInputLoader.hideLoader()
        binding.parkingManualInputButtonContinue.showButton()
    }

    override fun setupListeners() {
        resetClickLock()
        with(binding) {
            parkingManualInputEditTextNumber.requestFocus()
            parkingManualInputEditTextNumber.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The full current text is sent on every edit, including clearing, so validation
                // is recomputed each time; a null Editable becomes the text "null", which fails
                // the 28-character check.
                override fun afterTextChanged(s: Editable?) {
                    baseViewModel.onNumberChanged(s.toString())
                }
            })

            parkingManualInputButtonContinue.setOnClickListener {
                // The analytics event is logged only when App.getComponent() is non-null, but the
                // load request is sent either way.
                App.getComponent()?.logGeneralEvent(
                    GeneralEvent.CLICK_PARKING_CONTINUE_BUTTON_ON_MANUAL_INPUT_SCREEN
                )
                baseViewModel.onNumberInputCompleted()
            }
        }
    }
}
