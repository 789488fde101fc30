/*
 * A Robolectric shadow of GoogleApiAvailability that returns SUCCESS from both availability
 * checks, whatever the context or minimum version passed. Code that checks for Play services
 * therefore carries on as it would on a device that has them.
 */
package com.zalderia.testing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host here has no Play services; this makes it answer like a device that has them
 * (registered for every test in robolectric.properties), so BaseActivity.checkPlayServices passes.
 */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}
