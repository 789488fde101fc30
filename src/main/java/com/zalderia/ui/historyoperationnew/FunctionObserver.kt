/*
 * Adapts a plain function into a LiveData Observer that forwards each value.
 */
package com.zalderia.ui.historyoperationnew

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
  override fun onChanged(t: Any?) {
    function(t)
  }
}
