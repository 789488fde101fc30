/*
 * A no-op error callback that ignores any ErrorInfo, including null.
 */
package com.zalderia.ui.qrcode.barcode

import com.zalderia.errors.ErrorInfo

object EmptyEventHandler : (ErrorInfo?) -> Unit {
    override fun invoke(error: ErrorInfo?) {
    }
}
