/*
 * Adapts a receiver lambda into an Observer, passing each changed value as the receiver.
 */
package com.zalderia.ui.map

import androidx.lifecycle.Observer

class FunctionObserver(private val callback: Any?.() -> Unit) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        callback.invoke(t)
    }
}
