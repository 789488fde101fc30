/*
 * Read-only contract for a stored user name and password, and whether both are present.
 */
package com.zalderia.auth

interface AuthStorage {
    val userName: String
    val hasCredentials: Boolean

    val password: String
}
