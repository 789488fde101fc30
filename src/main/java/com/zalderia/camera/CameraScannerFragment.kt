/*
 * Scanner screen that binds a CameraX preview and an image analysis use case to the back camera,
 * hands each frame to barcodeAnalyzer, and drives the torch through flashButton.
 * initCameraProvider observes the provider from ScannerViewModel, and each emission either starts
 * the camera or requests permission. startCamera clears all bindings and then binds the preview,
 * the analysis and the torch button, in that order, because the torch button needs the Camera
 * stored by the preview binding. Subclasses supply previewView, flashButton and barcodeAnalyzer.
 * The analyzer is stopped before each rebind, on pause and on destroy.
 */
package com.zalderia.camera

import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.annotation.Px
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.fragment.app.viewModels
import com.zalderia.app.checkCameraPermission as hasCameraPermission
import com.zalderia.camera.BaseFragment2 as SetupFragment
import com.zalderia.app.requestCameraPermission
import com.zalderia.myautoservice.R
import com.zalderia.concurrent.BarcodeAnalyzer
import com.zalderia.concurrent.ScannerViewModel
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

abstract class CameraScannerFragment : SetupFragment(R.layout.fragment_camera_scanner) {

    /**
     * Read on every frame inside the analyzer lambda, so a subclass can swap it at any time.
     */
    protected var barcodeAnalyzer: BarcodeAnalyzer? = null

    /**
     * viewModels() scopes the provider holder to this fragment.
     */
    private val scannerViewModel: ScannerViewModel by viewModels()

    private var currentPreviewView: PreviewView? = null
    private var preview: Preview? = null
    private var camera: Camera? = null
    /**
     * The back lens is fixed; cameraSelector is built from it.
     */
    private val lensFacing = CameraSelector.LENS_FACING_BACK
    private var cameraSelector: CameraSelector? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var cameraProvider: ProcessCameraProvider? = null

    protected abstract val flashButton: ImageView

    override fun setupListeners() {
        initCameraProvider()
    }

    override fun setupViews() { }

    private fun initCameraProvider() {
        cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        // previewView is read here once, so it must already be usable when setupListeners runs.
        currentPreviewView = previewView

        // The observer is tied to viewLifecycleOwner, and every emission repeats the permission
        // check.
        scannerViewModel.getCameraProvider().observe(viewLifecycleOwner) { provider ->
            cameraProvider = provider
            if (hasCameraPermission()) {
                startCamera()
            } else {
                // Camera binding does not happen in this branch; it needs a later provider
                // emission or a call to startCamera.
                requestCameraPermission()
            }
        }
    }

    protected fun startCamera() {
        cameraProvider?.let { provider ->
            provider.unbindAll()
            bindPreview()
            bindImageAnalysis()
            bindTorchButton()
        }
    }

    private fun bindPreview() {
        val provider = cameraProvider ?: return
        // The previous Preview is unbound before a new one replaces it.
        preview?.let {
            provider.unbind(it)
        }
        currentPreviewView?.also {
            this.preview = Preview.Builder()
                .setTargetAspectRatio(previewAspectRatio)
                .setTargetRotation(it.display.rotation)
                .build()
                .also { preview ->
                    preview.setSurfaceProvider(it.surfaceProvider)
                }
        }
        try {
            cameraSelector?.let { cameraSelector ->
                camera = provider.bindToLifecycle(this, cameraSelector, preview)
            }
        } catch (e: IllegalStateException) {
            // If binding fails, camera keeps its old value. On a first start it stays null, and
            // bindTorchButton then returns without touching flashButton.
            Log.e("BaseCameraFragment", e.message, e)
        } catch (e: IllegalArgumentException) {
            Log.e("BaseCameraFragment", e.message, e)
        }
    }

    private fun bindTorchButton() {
        val camera = camera ?: return
        flashButton.run {
            // The button is hidden on cameras without a flash unit.
            visibility = if (camera.cameraInfo.hasFlashUnit()) View.VISIBLE else View.GONE
            setOnClickListener {
                if (camera.cameraInfo.hasFlashUnit()) {
                    val torchState = camera.cameraInfo.torchState.value
                    // A torch state of OFF passes true and turns the torch on. ON or a null value
                    // passes false.
                    camera.cameraControl.enableTorch(torchState == TorchState.OFF)
                }
            }

            // The icon follows the state the camera reports rather than the click, so it changes
            // only once the torch has actually toggled.
            camera.cameraInfo.torchState
                .observe(viewLifecycleOwner) { torchState ->
                    if (torchState == TorchState.ON) {
                        setImageResource(R.drawable.ic_flash_on)
                    } else {
                        setImageResource(R.drawable.ic_flash_off)
                    }
                }
        }
    }

    /**
     * Protected so a subclass can rebind analysis alone without rebuilding the preview.
     */
    protected fun bindImageAnalysis() {
        val provider = cameraProvider ?: return
        imageAnalysis?.let {
            provider.unbind(it)
        }
        currentPreviewView?.also {
            imageAnalysis = ImageAnalysis.Builder()
                .setTargetAspectRatio(previewAspectRatio)
                .setTargetRotation(it.display.rotation)
                .build()
        }
        // The current analyzer is stopped before a new frame consumer is attached.
        stopAnalyzer()
        // A single thread means frames reach barcodeAnalyzer one at a time.
        val backgroundExecutor = Executors.newSingleThreadExecutor()
        imageAnalysis?.setAnalyzer(
            backgroundExecutor,
            ImageAnalysis.Analyzer { imageProxy ->
                barcodeAnalyzer?.processImageProxy(imageProxy)
            }
        )
        try {
            cameraSelector?.let {
                // This is bound with the same selector and lifecycle as the preview, so CameraX
                // runs both use cases on one camera.
                provider.bindToLifecycle(this, it, imageAnalysis)
            }
        } catch (e: IllegalStateException) {
            Log.e("BaseCameraFragment", e.message, e)
        } catch (e: IllegalArgumentException) {
            Log.e("BaseCameraFragment", e.message, e)
        }
    }

    protected open fun stopAnalyzer() {
        barcodeAnalyzer?.stop()
    }

    // Picks the standard aspect ratio closest to the given screen size.
    private fun computeAspectRatio(@Px width: Int, @Px height: Int): Int {
        // Example: 1080x2340 gives 2.167. That is 0.833 from 4:3 and 0.389 from 16:9, so
        // RATIO_16_9. A ratio of 1600/1200 gives exactly 4:3, and ties also go to 4:3 because of
        // <=.
        val maxSize = max(width, height)
        val minSize = min(width, height)
        val previewRatio = maxSize / minSize.toDouble()
        val ratio4by3 = 4 / 3.toDouble()
        val ratio16by9 = 16 / 9.toDouble()
        return if (abs(previewRatio - ratio4by3) <= abs(previewRatio - ratio16by9)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    private val previewAspectRatio: Int
        get() = DisplayMetrics().also {
            // With a null display the metrics stay 0x0, so the division is 0/0.0 = NaN. Both
            // comparisons are then false, and the result is RATIO_16_9.
            currentPreviewView?.display?.getRealMetrics(it)
        }.run {
            computeAspectRatio(this.widthPixels, this.heightPixels)
        }

    override fun onPause() {
        super.onPause()
        // The analyzer is stopped on every pause and stopped again in onDestroy.
        barcodeAnalyzer?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        barcodeAnalyzer?.stop()
    }

    /**
     * The analyzer and preview bindings read the display of this view, so it has to be attached
     * when the camera starts.
     */
    protected abstract val previewView: PreviewView
}
