/*
 * A file-private (ErrorInfo) -> Unit handler that accepts an error and does nothing with it.
 */
package com.zalderia.ui.booking

import com.zalderia.errors.ErrorInfo

private object NoOpResultHandler : (ErrorInfo) -> Unit {
    override fun invoke(errorInfo: ErrorInfo) = Unit
}
