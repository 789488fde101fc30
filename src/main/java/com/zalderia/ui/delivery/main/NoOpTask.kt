/*
 * A stateless placeholder task, since invoking it or calling perform has no effect.
 */
package com.zalderia.ui.delivery.main

internal object NoOpTask : () -> Unit {
    override fun invoke() = perform()

    fun perform() {}
}
