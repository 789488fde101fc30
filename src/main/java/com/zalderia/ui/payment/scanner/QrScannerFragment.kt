/*
 * Runs a camera QR scanner on top of CameraScannerFragment, which receives this screen's preview
 * view, flash button and view model through the overridden properties. A barcode analyzer sends
 * text that contains a payment domain to QrScannerViewModel and any other text to its
 * incorrect-code path. The view model answers through two one-shot events. The state event becomes
 * a deep link to the amount-input screen or the to-pay screen. The unit event opens a dialog whose
 * button binds image analysis again. The camera starts only once the permission check passes, both
 * on resume and after a permission result.
 */
package com.zalderia.ui.payment.scanner

import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.AppUriBuilder
import com.zalderia.extensions.gone as prepare
import com.zalderia.app.checkCameraPermission as hasCameraPermission
import com.zalderia.app.checkIfUserPushedNeverAskCameraPermissionsAgain as isCameraPermissionPermanentlyDenied
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialogWithDefaults
import com.zalderia.camera.CameraScannerFragment
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.concurrent.ScannerConfig
import com.zalderia.databinding.FragmentCameraScannerBinding
import com.zalderia.myautoservice.R
import com.zalderia.ui.payment.input.QrPaymentInputAmountFragment
import com.zalderia.ui.payment.topay.QrPaymentToPayFragment

internal class QrScannerFragment : CameraScannerFragment() {

    /**
     * The preview and flash getters read through this binding on each access, so they are only
     * usable while the fragment's view exists.
     */
    private val binding by viewBinding(FragmentCameraScannerBinding::bind)
    override val previewView: PreviewView get() = binding.scannerPreview
    override val flashButton: ImageView get() = binding.scannerIconFlash
    override val baseViewModel: QrScannerViewModel by viewModels()

    override fun setupViews() {
        super.setupViews()
        baseViewModel.unitEvent.observe(viewLifecycleOwner, EventObserver {
            showSingleActionFragmentDialogWithDefaults(
                    titleRes = R.string.error_incorrect_qr_code,
                    buttonTextRes = R.string.ok,
                    messageRes = R.string.message_stars_scanner_not_receipt,
                    buttonAction = this::bindImageAnalysis)
        })
        baseViewModel.stateEvent.observe(viewLifecycleOwner, EventObserver { state ->
            if (state != null) {
                // An empty sum sends the user to enter an amount, for example a link with p=12 and
                // i=x and no s. A link with s=500 goes straight to the to-pay screen with p, s and
                // i. The short keys from the scanned link are reused as the new URI's parameter
                // names.
                val uri = if (state.sum.isEmpty()) {
                    AppUriBuilder.buildAppUri(QrPaymentInputAmountFragment::class,
                            "p" to state.point, "i" to state.additionalInfo)
                } else {
                    AppUriBuilder.buildAppUri(QrPaymentToPayFragment::class,
                            "p" to state.point, "s" to state.sum, "i" to state.additionalInfo)
                }
                navigateToDeepLink(uri)
            }
        })
    }

    override fun setupListeners() {
        super.setupListeners()
        // prepare is the imported gone extension under an alias.
        binding.scannerDontRead.prepare()
        binding.scannerMask.setImageResource(R.drawable.ic_qrcode_scanner_mask_4_4)
        binding.scannerMask.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.scannerTitle.text = getString(R.string.title_qr_scanner)
        binding.scannerIconBack.setOnClickListener { findNavController().navigateUp() }
    }

    /**
     * The request code and arrays are ignored, and the branch depends only on the current
     * permission state. Granted starts the camera. Denied for good goes to
     * onCameraPermissionDenied. Any other denial leaves the screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when {
            hasCameraPermission() -> startCamera()
            isCameraPermissionPermanentlyDenied() -> onCameraPermissionDenied()
            else -> findNavController().navigateUp()
        }
    }

    /**
     * Starts the camera again on every resume when permission is already held, such as after
     * returning from the background.
     */
    override fun onResume() {
        super.onResume()
        if (hasCameraPermission()) {
            startCamera()
        }
    }

    override fun stopAnalyzer() {
        super.stopAnalyzer()
        // Only text containing one of the three domain strings reaches the view model; any other
        // code shows the incorrect-code dialog. The analyzer stops after the first decoded code
        // either way, and the dialog's OK starts a fresh one.
        barcodeAnalyzer = ScannerConfig(256, onBarcodeFound = {
            when {
                // contains matches the domain string anywhere in the decoded text, not only as its
                // host. The three branches make the same call, so their order changes no outcome.
                it.contains(getString(R.string.universal_link_domain1)) -> baseViewModel.onCodeScanned(it)
                it.contains(getString(R.string.universal_link_domain2)) -> baseViewModel.onCodeScanned(it)
                it.contains(getString(R.string.universal_link_domain3)) -> baseViewModel.onCodeScanned(it)
                else -> baseViewModel.onIncorrectCode()
            }
            barcodeAnalyzer?.stop()
        })
    }

    private fun onCameraPermissionDenied() {

    }
}
