/*
 * Marker type for the statuses passed to the auth screens' handleStatus.
 */
package com.zalderia.ui.auth

interface AuthState
