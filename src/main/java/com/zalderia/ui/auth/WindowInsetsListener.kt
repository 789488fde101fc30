/*
 * A shared, stateless listener that passes a view's system window insets to ViewUtils.applyInsets
 * and returns them unconsumed for other listeners.
 */
package com.zalderia.ui.auth

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.zalderia.extensions.ViewUtils

object WindowInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        ViewUtils.applyInsets(v, insets.systemWindowInsets)
        return insets
    }
}
