/*
 * Runs ML Kit barcode detection on frames passed through the base processor, and hands each
 * decoded raw value to the callback given at construction.
 */
package com.zalderia.concurrent

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

/**
 * Barcode scanner processor that passes every decoded raw value to the listener.
 */
class ScannerConfig(
    format: Int,
    private val onBarcodeFound: (String) -> Unit,
) : VisionProcessorBase<List<Barcode>>() {

    /**
     * format goes straight to setBarcodeFormats, so it limits which symbologies the scanner
     * reports.
     */
    private val options: BarcodeScannerOptions =
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(format)
            .build()
    private val scanner: BarcodeScanner = BarcodeScanning.getClient(options)

    /**
     * Shuts down the base executor first, then closes the ML Kit client.
     */
    override fun stop() {
        super.stop()
        scanner.close()
    }

    override fun detectInImage2(image: InputImage): Task<List<Barcode>> {
        return scanner.process(image)
    }

    override fun onSuccess2(barcodes: List<Barcode>) {
        if (barcodes.isEmpty()) {
            Log.v("detectInImageSuccess", "BarcodeScannerProcessor.onSuccess No barcode has been detected")
        }
        // Each barcode with a raw value reaches the callback, so one frame can call it several
        // times, and a code still in view fires again on every later frame.
        for (barcode in barcodes) {
            barcode.rawValue?.let(onBarcodeFound)
        }
    }

    override fun onFailure(e: Exception) {
        Log.e("detectInImageFail", "Barcode detection failed $e")
    }
}
