/*
 * A private function object whose invoke takes no argument and does nothing.
 */
package com.zalderia.ui.payment.topay

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
