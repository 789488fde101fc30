/*
 * Runs the stars-earning QR scanner screen on top of CameraScannerFragment. It starts the camera
 * once permission is held, hands each scanned code to StarsScannerViewModel, and answers the view
 * model's two LiveData streams with a loader and dialogs. The analyzer callback stops itself after
 * one code, so only one scan is handled at a time; scanning picks up again when a dialog action
 * calls bindImageAnalysis. Close, back and refusal paths leave with navigateUp, while the
 * catalogue button goes to the showcase through ScannerNavigation.
 */
package com.zalderia.ui.stars.scanner

import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.GeneralEvent
import com.zalderia.app.ContextUtils
import com.zalderia.bonus.errors.ErrorCode
import com.zalderia.extensions.formatAmount
import com.zalderia.extensions.getPlural as getPluralString
import com.zalderia.extensions.gone as hideView
import com.zalderia.extensions.visible as showView
import com.zalderia.app.checkCameraPermission as hasCameraPermission
import com.zalderia.app.checkIfUserPushedNeverAskCameraPermissionsAgain as isCameraPermissionPermanentlyDenied
import com.zalderia.app.showDoubleActionDialog as showDoubleActionFragmentDialog
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialog
import com.zalderia.app.showTripleActionDialog
import com.zalderia.camera.CameraScannerFragment
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.concurrent.ScannerConfig
import com.zalderia.databinding.FragmentCameraScannerBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.StarsEarnModel

class StarsScannerFragment : CameraScannerFragment() {

    /**
     * Bound from requireView on access, so this binding and the flashButton and previewView
     * getters below work only while the fragment's view exists.
     */
    private val binding by viewBinding { fragment: Fragment -> FragmentCameraScannerBinding.bind(fragment.requireView()) }
    override val viewModel by viewModels<StarsScannerViewModel>()

    override val flashButton: ImageView get() = binding.scannerIconFlash
    override val previewView: PreviewView get() = binding.scannerPreview

    /**
     * Re-checks the permission directly rather than reading grantResults, so requestCode and both
     * arrays go unused; a permanent refusal leads to the settings dialog instead of leaving.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Leaves the screen when camera access was refused but may still be asked for again
        if (hasCameraPermission()) startCamera()
        else if (isCameraPermissionPermanentlyDenied()) showSettingsDialog()
        else findNavController().navigateUp()
    }

    override fun onResume() {
        super.onResume()
        // Starts the camera whenever the screen resumes with permission held, which also covers
        // coming back after the settings dialog's activity.
        if (hasCameraPermission()) startCamera()
    }

    override fun stopAnalyzer() {
        super.stopAnalyzer()

        // Replaces the analyzer after the base class stops it. The new callback logs the scan,
        // forwards the code to the view model, then stops the current analyzer so no more codes
        // arrive while the result is pending.
        barcodeAnalyzer = ScannerConfig(256) { code ->
            App.analytics?.logEvent(GeneralEvent.SCANNED_QR_ON_STARS_SCANNER)
            viewModel.onScanned(code)
            barcodeAnalyzer?.stop()
        }
    }

    override fun setupViews() {
        super.setupViews()

        // A code the view model rejects shows an error dialog whose OK button rebinds image
        // analysis, which is how scanning resumes on this path.
        viewModel.invalidScanEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            showSingleActionFragmentDialog(
                titleRes = R.string.error_incorrect_qr_code,
                messageRes = R.string.message_stars_scanner_not_receipt,
                buttonTextRes = R.string.ok,
                buttonAction = { bindImageAnalysis() }
            )
        })

        // updateUi takes one handler each for loading, success and error; the loader shows while
        // loading and is hidden in both final branches before any dialog appears.
        viewModel.starsEarned.observe(viewLifecycleOwner, Observer<Loadable<Double>> { loadable -> updateUi(
            loadable,
            { binding.scannerLoader.showView() },
            { stars ->
                binding.scannerLoader.hideView()
                App.analytics?.logEvent(GeneralEvent.EARNED_QR_ON_STARS_SCANNER)
                showEarnedStarsDialog(stars)
            },
            { exception ->
                binding.scannerLoader.hideView()
                // Failures are routed by kind: connection problems, API errors carrying a code,
                // and anything else each get their own dialog, and all of them offer to scan again
                // or close.
                handleCustomException(
                    errorInfo = exception,
                    internetAction = { showConnectionErrorDialog() },
                    apiAction = { code, _ -> showScanErrorDialog(code) },
                    anyAction = { showScannerErrorDialog() }
                )
            }
        ) })
    }

    override fun setupListeners() {
        super.setupListeners()

        // This screen hides the scannerDontRead view and swaps in its own mask drawable, cropped
        // with CENTER_CROP, plus its own title.
        binding.scannerDontRead.hideView()

        binding.scannerMask.apply {
            setImageResource(R.drawable.ic_qrcode_scanner_mask_4_4)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        binding.scannerTitle.text = getString(R.string.stars_scanner_title)

        binding.scannerIconBack.setOnClickListener { findNavController().navigateUp() }
    }

    /**
     * The message takes the formatted amount and a plural form chosen from the amount truncated to
     * Int. For example, 2.7 gives the plural for 2, and a null amount gives an empty amount and
     * the plural for 0. Positive and cancel resume scanning, neutral logs the tap and opens the
     * showcase, and negative leaves.
     */
    private fun showEarnedStarsDialog(stars: Double?) {
        showTripleActionDialog(
            titleRes = R.string.qr_code_scanned,
            messageRes = R.string.message_stars_scanner_dialog,
            messageArgs = arrayOf<Any>(stars?.formatAmount().orEmpty(), getPluralString(R.plurals.plurals_stars, stars?.toInt() ?: 0)),
            positiveTextRes = R.string.message_stars_scanner_scanner,
            neutralTextRes = R.string.gifts_and_goods,
            negativeTextRes = R.string.action_close,
            positiveAction = { bindImageAnalysis() },
            neutralAction = {
                App.analytics?.logEvent(GeneralEvent.CLICK_STARS_CATALOG_ON_SCANNER_SCREEN)
                navigateToDirection(ScannerNavigation.showcaseAction)
            },
            negativeAction = { findNavController().navigateUp() },
            cancelAction = { bindImageAnalysis() }
        )
    }

    /**
     * Shown when the permission can no longer be requested; the positive button starts the
     * activity from ContextUtils.getAppSettingsIntent, and dismissing any other way leaves the
     * scanner.
     */
    private fun showSettingsDialog() {
        showDoubleActionFragmentDialog(
            messageRes = R.string.message_stars_scanner_if_never_ask_camera_again,
            positiveTextRes = R.string.action_to_settings,
            negativeTextRes = R.string.action_cancel,
            positiveAction = { startActivity(ContextUtils.getAppSettingsIntent(requireContext())) },
            negativeAction = { findNavController().navigateUp() },
            cancelAction = { findNavController().navigateUp() }
        )
    }

    /**
     * Generic failure dialog; it differs from showConnectionErrorDialog only in its message.
     */
    private fun showScannerErrorDialog() {
        showDoubleActionFragmentDialog(
            messageRes = R.string.error_something_went_wrong,
            positiveTextRes = R.string.message_stars_scanner_scanner,
            negativeTextRes = R.string.action_close,
            positiveAction = { bindImageAnalysis() },
            negativeAction = { findNavController().navigateUp() },
            cancelAction = { bindImageAnalysis() }
        )
    }

    private fun showConnectionErrorDialog() {
        showDoubleActionFragmentDialog(
            messageRes = R.string.error_connection,
            positiveTextRes = R.string.message_stars_scanner_scanner,
            negativeTextRes = R.string.action_close,
            positiveAction = { bindImageAnalysis() },
            negativeAction = { findNavController().navigateUp() },
            cancelAction = { bindImageAnalysis() }
        )
    }

    private fun showScanErrorDialog(code: Int?) {
        // Definite errors get the scanned-code title and other codes the generic error title,
        // while the message always comes from ErrorCode for the given code.
        val title = when {
            StarsEarnModel.isDefiniteError(code) -> R.string.qr_code_scanned
            else -> R.string.error_something_went_wrong
        }

        // A duplicate bill keeps the definite-error title when isDefiniteError holds for it, but
        // it still gets the two-button dialog below, without the support action.
        val isStarBillDuplicate = ErrorCode.fromCode(code) == ErrorCode.STAR_BILL_DUPLICATE

        val message = ErrorCode.getErrorMessageRes(code)

        // Definite errors other than a duplicate bill offer to write to support
        if (StarsEarnModel.isDefiniteError(code) && !isStarBillDuplicate) showTripleActionDialog(
            titleRes = title,
            messageRes = message,
            positiveTextRes = R.string.message_stars_scanner_scanner,
            neutralTextRes = R.string.action_get_write_support,
            negativeTextRes = R.string.action_close,
            positiveAction = { bindImageAnalysis() },
            neutralAction = { sendEmail("helpdesk@support.example", getString(R.string.message_to_developers)) },
            negativeAction = { findNavController().navigateUp() },
            cancelAction = { bindImageAnalysis() }
        ) else showDoubleActionFragmentDialog(
            titleRes = title,
            messageRes = message,
            positiveTextRes = R.string.message_stars_scanner_scanner,
            negativeTextRes = R.string.action_close,
            positiveAction = { bindImageAnalysis() },
            negativeAction = { findNavController().navigateUp() },
            cancelAction = { bindImageAnalysis() }
        )
    }
}
