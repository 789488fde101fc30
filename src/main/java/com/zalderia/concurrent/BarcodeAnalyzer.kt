/*
 * Contract for camera frame analyzers: analyze each frame, then stop.
 */
package com.zalderia.concurrent

import androidx.camera.core.ImageProxy

interface BarcodeAnalyzer {

    abstract fun processImageProxy(imageProxy: ImageProxy)

    abstract fun stop()

}
