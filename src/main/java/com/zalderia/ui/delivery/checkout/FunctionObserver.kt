/*
 * Adapts a lambda to a LiveData Observer, passing on each value, null included.
 */
package com.zalderia.ui.delivery.checkout

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T> {
    override fun onChanged(t: T?) {
        function.invoke(t)
    }
}
