/*
 * Accepts an e-mail only if it is non-blank and its trimmed text fully matches Android's
 * EMAIL_ADDRESS pattern.
 */
package com.zalderia.app

import android.util.Patterns

/** Checks the e-mail the profile, registration, checkout and QR-payment forms ask for. */
class EmailValidator {
    fun isValid(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}
