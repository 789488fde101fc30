/*
 * Holds query parameters from a scanned payment code, each defaulting to empty.
 */
package com.zalderia.ui.payment.scanner

internal data class QrScannerViewModelState(
        val sum: String = "",
        val point: String = "",
        val additionalInfo: String = "",
)
