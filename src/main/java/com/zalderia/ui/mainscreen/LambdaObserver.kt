/*
 * Adapts a plain Kotlin function to a lifecycle Observer by passing every changed value straight
 * to it.
 */
package com.zalderia.ui.mainscreen

import androidx.lifecycle.Observer

class LambdaObserver<T>(
    private val callback: (T) -> Unit,
) : Observer<T> {

    override fun onChanged(value: T) {
        callback.invoke(value)
    }

}
