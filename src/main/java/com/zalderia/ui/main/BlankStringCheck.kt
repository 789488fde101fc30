/*
 * Provides a no-argument Boolean function, used as a lazy initializer.
 */
package com.zalderia.ui.main

internal object BlankStringCheck : () -> Boolean {
    override operator fun invoke(): Boolean = "".isEmpty()
}
