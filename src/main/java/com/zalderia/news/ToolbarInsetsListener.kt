/*
 * Offsets both header toolbars by the window's top system inset whenever insets are applied.
 */
package com.zalderia.news

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.zalderia.extensions.applyBottomInset
import com.zalderia.binding.PlaceHeaderBinding

class ToolbarInsetsListener(
    private val header: PlaceHeaderBinding
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        header.placeToolbarNoImage.applyBottomInset(insets.systemWindowInsetTop)
        header.placeToolbar.applyBottomInset(insets.systemWindowInsetTop)
        // Returns the insets as received, without consuming them.
        return insets
    }
}
