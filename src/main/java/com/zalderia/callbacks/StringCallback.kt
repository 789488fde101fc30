/*
 * Declares a callback that receives one string result when it is ready.
 */
package com.zalderia.callbacks

interface StringCallback {
    fun onResult(result: String)
}
