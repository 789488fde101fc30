/*
 * A parameterless callable object that performs no work when invoked.
 */
package com.zalderia.ui.mainscreen

private object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
