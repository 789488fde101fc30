/*
 * Starts the shimmer on every given layout, or stops it and, when hide is true, also hides the
 * layout; null entries are skipped.
 */
package com.zalderia.app

import com.zalderia.extensions.ViewUtils
import com.facebook.shimmer.ShimmerFrameLayout

fun toggleShimmer(start: Boolean, hide: Boolean, vararg view: ShimmerFrameLayout?) {
    if (start) {
        view.forEach { it?.showShimmer(true) }
    } else {
        view.forEach { shimmer ->
            shimmer?.hideShimmer()
            if (hide) {
                shimmer?.let { ViewUtils.hideView(it) }
            }
        }
    }
}
