/*
 * Supplies the argument-free navigation action from the social networks screen to the code check
 * screen.
 */
package com.zalderia.ui.auth.social

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class SocialNavigation {
    companion object{
        fun getNavigationAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_authSocialNetworksFragment_to_authCheckCodeFragment)
    }
}
