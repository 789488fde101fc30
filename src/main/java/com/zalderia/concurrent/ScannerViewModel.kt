/*
 * Hands out one LiveData that receives the CameraX ProcessCameraProvider once its future
 * completes. The first call starts the request, and later calls get the same cached LiveData.
 */
package com.zalderia.concurrent

import android.app.Application
import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ExecutionException

class ScannerViewModel(application: Application) : AndroidViewModel(application) {
    private var cameraProvider: MutableLiveData<ProcessCameraProvider>? = null

    fun getCameraProvider(): LiveData<ProcessCameraProvider> {
        var provider = cameraProvider
        if (provider == null) {
            val liveData = MutableLiveData<ProcessCameraProvider>()
            val app = getApplication<Application>()
            val cameraProviderFuture =
                ProcessCameraProvider.getInstance(app)
            // The listener runs on the main executor, which setting LiveData.value requires. If
            // get() throws, the error is only logged and the LiveData never gets a value.
            cameraProviderFuture.addListener({
                try {
                    liveData.value = cameraProviderFuture.get()
                } catch (e: ExecutionException) {
                    Log.e("CameraXViewModel", "Unhandled exception", e)
                } catch (e: InterruptedException) {
                    Log.e("CameraXViewModel", "Unhandled exception", e)
                }
            }, ContextCompat.getMainExecutor(app))
            // Cached, so repeated calls never start a second provider request.
            provider = liveData
            cameraProvider = provider
        }
        return provider
    }
}
