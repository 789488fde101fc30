/*
 * Supplies the navigation action, with no arguments, that leads from this fragment to the auth
 * graph.
 */
package com.zalderia.ui.profile.myprofile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class UserUnregisteredFragmentDirections {

    companion object {
        fun actionToAuthGraph(): NavDirections =
                ActionOnlyNavDirections(R.id.action_userUnregisteredFragment_to_auth_graph)
    }
}
