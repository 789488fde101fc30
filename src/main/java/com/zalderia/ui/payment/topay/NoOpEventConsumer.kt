/*
 * A private ErrorInfo consumer that likewise discards its argument without effect.
 */
package com.zalderia.ui.payment.topay

import com.zalderia.errors.ErrorInfo

private object NoOpEventConsumer : (ErrorInfo) -> Unit {
    override fun invoke(p1: ErrorInfo) {
    }
}
