/*
 * Builds the direction for the auth graph's pop action; actionExitAuth returns the same direction
 * under another name.
 */
package com.zalderia

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class AuthGraphDirections private constructor() {
    companion object {
        fun popAuthGraph(): NavDirections = ActionOnlyNavDirections(R.id.action_auth_graph_pop)

        fun actionExitAuth(): NavDirections = popAuthGraph()
    }
}
