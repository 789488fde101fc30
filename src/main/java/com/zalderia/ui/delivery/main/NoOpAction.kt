/*
 * A shared () -> Unit whose invoke and perform both do nothing.
 */
package com.zalderia.ui.delivery.main

internal object NoOpAction : () -> Unit {
    override fun invoke() = perform()

    fun perform() {}
}
