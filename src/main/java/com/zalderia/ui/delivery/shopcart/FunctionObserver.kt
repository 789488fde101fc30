/*
 * Wraps a plain lambda as a LiveData Observer and calls it on each change.
 */
package com.zalderia.ui.delivery.shopcart

import androidx.lifecycle.Observer

/**
 * Lambda observer implementation.
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) = function.invoke(t)
}
