/*
 * Adapts a Kotlin lambda into a LiveData Observer and passes each value to it unchanged.
 */
package com.zalderia.ui.delivery.map

import androidx.lifecycle.Observer

class LiveDataObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }
}
