/*
 * Keeps registration values in preferences through a Koin-injected PreferenceManager, which is
 * resolved lazily, so Koin must be started before the first call.
 */
package com.zalderia

import com.zalderia.staff.utils.sharedpref.PreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object RegistrationStore : KoinComponent {

    private val prefs: PreferenceManager by inject()

    fun getTemporaryEmail() = prefs.getString2("temporaryEmail", "")

    /**
     * The JvmNames stop these accessors from clashing with getTemporaryEmail and
     * setTemporaryEmail, which they call.
     */
    var temporaryEmail: String
        @JvmName("temporaryEmailValue") get() = getTemporaryEmail()
        @JvmName("temporaryEmailValue") set(value) = setTemporaryEmail(value)

    fun hasTemporaryLogin(): Boolean {
        // A missing key and a stored empty string both give false, since the default read back is
        // "".
        return prefs.getString2("temporaryLogin", "") != ""
    }

    fun hasRegistrationPhone(): Boolean {
        return prefs.getString2("registrationPhone", "") != ""
    }

    fun hasTemporaryEmail(): Boolean {
        return prefs.getString2("temporaryEmail", "") != ""
    }

    fun setTemporaryEmail(email: String) {
        prefs.putString2("temporaryEmail", email)
    }

}
