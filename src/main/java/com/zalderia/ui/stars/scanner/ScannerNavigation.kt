/*
 * Supplies, through a companion property, the navigation action from the stars scanner to the
 * showcase screen, built anew on every read.
 */
package com.zalderia.ui.stars.scanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class ScannerNavigation {
    companion object NavigationActions {
        val showcaseAction: NavDirections
            get() = ActionOnlyNavDirections(R.id.action_starsScannerFragment_to_starsShowcaseFragment)
    }
}
