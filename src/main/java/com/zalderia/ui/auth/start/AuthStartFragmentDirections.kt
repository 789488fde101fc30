/*
 * Builds argument-free navigation actions from the auth start screen. AuthStartFragment uses
 * registration for already authorized sessions, check code after phone auth succeeds, and social
 * networks after an OAuth result.
 */
package com.zalderia.ui.auth.start

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

internal class AuthStartFragmentDirections {
    companion object {
        fun actionToRegistration(): NavDirections =
            ActionOnlyNavDirections(R.id.action_authStartFragment_to_authRegistrationFragment)

        fun actionToCheckCode(): NavDirections =
            ActionOnlyNavDirections(R.id.action_authStartFragment_to_authCheckCodeFragment)

        fun actionToSocialNetworks(): NavDirections =
            ActionOnlyNavDirections(R.id.action_authStartFragment_to_authSocialNetworksFragment)
    }
}
