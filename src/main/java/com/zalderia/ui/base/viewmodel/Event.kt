/*
 * Wraps a value so getContentIfNotHandled returns it only once, while peekContent always returns
 * it.
 */
package com.zalderia.ui.base.viewmodel

open class Event<out T>(private val content: T) {

    private var handled = false

    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    fun peekContent(): T = content
}
