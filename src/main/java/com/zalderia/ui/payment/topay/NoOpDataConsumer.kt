/*
 * A private ErrorInfo consumer whose invoke ignores its argument entirely.
 */
package com.zalderia.ui.payment.topay

import com.zalderia.errors.ErrorInfo

private object NoOpDataConsumer : (ErrorInfo) -> Unit {
    override fun invoke(p1: ErrorInfo) {
    }
}
