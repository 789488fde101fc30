/*
 * Shared no-op callback; invoking it as a function value does nothing.
 */
package com.zalderia.ui.stars.good

// No-op callback.
object DoNothing: () -> Unit {
    fun doNothing() {}
    override fun invoke() {
        doNothing()
    }
}
