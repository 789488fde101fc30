/*
 * Wraps a lambda as a LiveData Observer and passes each changed value straight to it.
 */
package com.zalderia.ui.delivery.main

import androidx.lifecycle.Observer

class FunctionObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}
