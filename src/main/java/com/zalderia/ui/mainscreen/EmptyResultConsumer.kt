/*
 * Takes an ErrorInfo argument and discards it without any effect.
 */
package com.zalderia.ui.mainscreen

import com.zalderia.errors.ErrorInfo

private object EmptyResultConsumer : (ErrorInfo) -> Unit {
    override fun invoke(t: ErrorInfo) {
    }
}
