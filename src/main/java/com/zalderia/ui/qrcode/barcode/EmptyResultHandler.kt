/*
 * Result callback that does nothing with any ErrorInfo, null included.
 */
package com.zalderia.ui.qrcode.barcode

import com.zalderia.errors.ErrorInfo

object EmptyResultHandler : (ErrorInfo?) -> Unit {
    override fun invoke(error: ErrorInfo?) {
    }
}
