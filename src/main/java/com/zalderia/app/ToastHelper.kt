/*
 * Shows long toasts one at a time: each new message cancels the previous toast first, and a
 * resource message whose formatted string is null shows nothing.
 */
package com.zalderia.app

import android.content.Context
import android.widget.Toast
import com.zalderia.extensions.getStringWithArgs

class ToastHelper(private val context: Context) {
    private var toast: Toast? = Toast(context)

    fun showMessage(msg: String) {
        toast?.cancel()
        toast = Toast.makeText(context, msg, Toast.LENGTH_LONG).apply { show() }
    }

    fun showResourceMessage(resId: Int, args: Array<Any>? = null) {
        context.getStringWithArgs(resId, args)?.let { showMessage(it) }
    }
}
