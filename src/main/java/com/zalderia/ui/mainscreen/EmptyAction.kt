/*
 * A function object taking no arguments whose invocation does nothing.
 */
package com.zalderia.ui.mainscreen

private object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
