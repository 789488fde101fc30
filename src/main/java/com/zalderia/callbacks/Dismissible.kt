/*
 * Declares a single callback for reacting when something is dismissed.
 */
package com.zalderia.callbacks

interface Dismissible {
    fun onDismiss()
}
