/*
 * Supplies the action from the code check screen to registration, used when no card was found.
 */
package com.zalderia.ui.auth.checkcode

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class CheckCodeNavigation {
    companion object {
        fun toRegistration(): NavDirections =
            ActionOnlyNavDirections(R.id.action_authCheckCodeFragment_to_authRegistrationFragment)
    }
}
