/*
 * Wraps a lambda as a LiveData Observer, passing each emitted value through.
 */
package com.zalderia.ui.giftcard.giftcardcreating

import androidx.lifecycle.Observer

internal class FunctionObserver(private val callback: (T: Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        callback(t)
    }
}
