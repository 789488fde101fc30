/*
 * Reads a parking ticket barcode with the camera, passes the read number to ParkingInputViewModel
 * and reacts to the ticket lookup that follows. The CameraScannerFragment base drives the camera,
 * and this subclass supplies the preview and flash views, starts the camera on resume and after a
 * permission result, and installs its own barcode analyzer in stopAnalyzer. Once a read number
 * validates, the view model completes the input and the analyzer stops. ticketLiveData then hides
 * the loader and leads to payment, a status dialog or an error dialog. Dialog buttons mostly
 * either re-bind image analysis to scan again or navigate up.
 */
package com.zalderia.ui.parking.input

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.GeneralEvent
import com.zalderia.bonus.errors.ErrorCode
import com.zalderia.extensions.ViewUtils
import com.zalderia.extensions.setLink
import com.zalderia.app.checkCameraPermission as hasCameraPermission
import com.zalderia.app.showDoubleActionDialog as showDoubleActionFragmentDialog
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialog
import com.zalderia.databinding.FragmentCameraScannerBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.camera.CameraScannerFragment
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.concurrent.ScannerConfig

class ParkingCameraFragment : CameraScannerFragment() {
    /**
     * The view model is created in this fragment's own viewModelStore, so its state lives only as
     * long as this fragment.
     */
    override val viewModel by createViewModelLazy(ParkingInputViewModel::class, { viewModelStore })
    override val baseViewModel: ParkingInputViewModel
        get() = viewModel

    /**
     * Binds to the already inflated view through requireView, so the binding can only be used once
     * the view exists.
     */
    private val binding: FragmentCameraScannerBinding by viewBinding { fragment: Fragment ->
        FragmentCameraScannerBinding.bind(fragment.requireView())
    }

    override val flashButton: ImageView
        get() = binding.scannerIconFlash

    override val previewView: PreviewView
        get() = binding.scannerPreview

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The current permission is checked instead of grantResults or requestCode, so any
        // permission result either starts the camera or sends the user to manual input.
        if (hasCameraPermission()) {
            startCamera()
        } else {
            navigateToDirection(ParkingCameraFragmentDirections.actionToParkingInput())
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera restarts on each resume only while permission is held; otherwise nothing
        // starts here.
        if (hasCameraPermission()) {
            startCamera()
        }
    }

    override fun stopAnalyzer() {
        super.stopAnalyzer()

        // After the base analyzer stops, a new ScannerConfig takes its place. Each read is logged
        // and passed to the view model. Only a valid number completes input and stops the
        // analyzer, so one good scan triggers one lookup, while invalid reads leave scanning
        // running.
        barcodeAnalyzer = ScannerConfig(
            1,
            {
                App.analyticsTracker?.logGeneralEvent(GeneralEvent.SCANNED_PARKING_BARCODE_ON_SCANNER_SCREEN)
                baseViewModel.onNumberChanged(it)
                // Comparing with true treats a null validation state as invalid.
                if (baseViewModel.validationState.value == true) {
                    baseViewModel.onNumberInputCompleted()
                    barcodeAnalyzer?.stop()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scannerIconBack.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.scannerMask.setImageResource(R.drawable.ic_barcode_scanner_mask_16_9)
        binding.scannerTitle.text = getString(R.string.parking_scanner_read_barcode)

        // updateUi shows the loader while loading. Both the success and the error branch call
        // onInitialize first, so the loader is hidden before any dialog or navigation.
        baseViewModel.ticketLiveData.observe(viewLifecycleOwner, EventObserver {
            updateUi(it, ::enableLoader, { ticket ->
                onInitialize()
                handleTicketStatus(ticket)
            }, {
                onInitialize()
                // Errors are routed to the connection dialog, to the coded error dialog (the
                // second argument of the coded-error callback is ignored), or to the generic
                // dialog.
                handleCustomException(
                    it,
                    { showConnectionErrorDialog() },
                    { code, _ -> showErrorDialog(code) },
                    { showSomethingWrongDialog() }
                )
            })
        })

        // The "can't read" link logs a click and switches to manual number input.
        binding.scannerDontRead.setLink(color = -1, underline = true) {
            App.analyticsTracker?.logGeneralEvent(GeneralEvent.CLICK_PARKING_MANUAL_INPUT_BUTTON_ON_SCANNER_SCREEN)
            navigateToDirection(ParkingCameraFragmentDirections.actionToParkingInput())
        }
    }

    protected fun enableLoader() {
        ViewUtils.showLoader(binding.scannerLoader)
    }

    override fun onInitialize() {
        ViewUtils.hideLoader(binding.scannerLoader)
    }

    private fun showSomethingWrongDialog() {
        showDoubleActionFragmentDialog(
            messageRes = R.string.error_something_went_wrong,
            positiveTextRes = R.string.parking_ticket_scan,
            negativeTextRes = R.string.action_close,
            positiveAction = { bindImageAnalysis() },
            negativeAction = { findNavController().navigateUp() }
        )
    }

    /**
     * Unlike the generic error dialog, cancelling this one also re-binds image analysis, so
     * dismissing it resumes scanning.
     */
    private fun showConnectionErrorDialog() {
        showDoubleActionFragmentDialog(
            messageRes = R.string.error_connection,
            positiveTextRes = R.string.parking_ticket_scan,
            negativeTextRes = R.string.action_close,
            positiveAction = { bindImageAnalysis() },
            negativeAction = { findNavController().navigateUp() },
            cancelAction = { bindImageAnalysis() }
        )
    }

    /**
     * The code may be null. ErrorCode picks the message resource for it, while the title stays
     * generic.
     */
    private fun showErrorDialog(code: Int?) {
        showDoubleActionFragmentDialog(
            titleRes = R.string.error_something_went_wrong,
            messageRes = ErrorCode.getErrorMessageRes(code),
            positiveTextRes = R.string.parking_ticket_scan,
            negativeTextRes = R.string.action_close,
            positiveAction = { bindImageAnalysis() },
            negativeAction = { findNavController().navigateUp() },
            cancelAction = { bindImageAnalysis() }
        )
    }

    private fun handleTicketStatus(ticket: ParkingTicket?) {
        // A null ticket and a ticket with a null status both reach the null branch. Any other
        // status does nothing, which leaves the loader hidden and the analyzer stopped.
        when (ticket?.status) {
            ParkingTicket.TicketStatus.NOT_ACTIVATE -> {
                showSingleActionFragmentDialog(
                            titleRes = R.string.parking_ticket_dialog_title,
                    messageRes = when {
                        // Only a price of exactly 0.0 shows the not-activated text. Any other
                        // price, for example 12.5, shows the server error text.
                        ticket.price == 0.0 -> R.string.parking_ticket_not_activate
                        else -> R.string.error_server
                    },
                    buttonAction = { findNavController().navigateUp() },
                    cancelAction = { bindImageAnalysis() }
                )
            }
            // An active ticket goes straight to payment, with the ticket as the navigation
            // argument.
            ParkingTicket.TicketStatus.ACTIVATE -> {
                navigateToDirection(
                    ParkingCameraFragmentDirections.actionToParkingPaymentFragment(ticket)
                )
            }
            ParkingTicket.TicketStatus.NOT_VALID -> {
                showSingleActionFragmentDialog(
                            titleRes = R.string.parking_ticket_dialog_title,
                    messageRes = R.string.parking_ticket_not_valid,
                    buttonAction = { findNavController().navigateUp() },
                    cancelAction = { bindImageAnalysis() }
                )
            }
            // A missing ticket offers a rescan or closing the screen.
            null -> {
                showDoubleActionFragmentDialog(
                            messageRes = R.string.parking_ticket_not_found,
                    positiveTextRes = R.string.parking_ticket_scan,
                    negativeTextRes = R.string.action_close,
                    positiveAction = { bindImageAnalysis() },
                    negativeAction = { findNavController().navigateUp() }
                )
            }
            else -> Unit
        }
    }
}
