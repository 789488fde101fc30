/*
 * Feeds CameraX frames to a subclass's detector and routes the Task result to the subclass's
 * success or failure handler. processImageProxy wraps the frame with its rotation.
 * requestDetectInImage starts detection and attaches both listeners through an executor built on
 * the main thread. The frame is closed once the task completes, either way. stop() shuts that
 * executor down, and a subclass can override it, as ScannerConfig does, to release its detector.
 */
package com.zalderia.concurrent

import android.util.Log
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage

/**
 * Abstract base class for ML Kit frame processors. Subclasses need to implement [onSuccess2] to
 * define what they want to do with the detection results and [detectInImage2] to specify the detector object.
 *
 * @param T The type of the detected feature.
 */
abstract class VisionProcessorBase<T> : BarcodeAnalyzer {
    private val executor: ShutdownGuardExecutor

    init {
        executor = ShutdownGuardExecutor(TaskExecutors.MAIN_THREAD)
    }

    private fun requestDetectInImage(image: InputImage): Task<T> {
        return detectInImage2(image)
            .addOnSuccessListener(executor, OnSuccessListener<T> { results: T ->
                this@VisionProcessorBase.onSuccess2(results)
            })
            .addOnFailureListener(executor, OnFailureListener {
                var error = "Failed to process. Error: " + it.localizedMessage
                Log.e("detectInImageFail", "VisionProcessorBase.requestDetectInImage $error")
                it.printStackTrace()
                this@VisionProcessorBase.onFailure(it)
            })
    }

    override fun processImageProxy(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            // The complete listener fires after success or failure, so the frame is closed in both
            // cases. CameraX image analysis holds back further frames until it is.
            requestDetectInImage(inputImage)
                .addOnCompleteListener { imageProxy.close() }
        } else {
            // With no media image there is nothing to detect, but the proxy is still closed so
            // frames keep coming.
            Log.v("imageProxy", "VisionProcessorBase.processImageProxy ImageProxy.getImage() returned null")
            imageProxy.close()
        }
    }

    override fun stop() {
        executor.shutdown()
    }

    protected abstract fun detectInImage2(image: InputImage): Task<T>

    protected abstract fun onSuccess2(results: T)

    protected abstract fun onFailure(e: Exception)
}
