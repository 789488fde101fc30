/*
 * Reports signed-in status only from whether RegistrationStore holds a registration phone.
 */
package com.zalderia.auth

import com.zalderia.RegistrationStore

/**
 * Whether the user is signed in: a registration phone is stored.
 */
object AuthState {
    fun isAuthorized(): Boolean = RegistrationStore.hasRegistrationPhone()
}
