/*
 * A singleton function value that ignores every call, through either invoke or perform.
 */
package com.zalderia.ui.delivery.main

internal object NoOpCallback : () -> Unit {
    override fun invoke() = perform()

    fun perform() {}
}
