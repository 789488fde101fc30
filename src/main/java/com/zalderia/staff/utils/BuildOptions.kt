/*
 * An immutable holder for per-build settings: endpoints, base URLs, version code, application id
 * and a test package name.
 */
package com.zalderia.staff.utils

data class BuildOptions(
    val apiEndpoint : String,
    val versionCode : Int,
    val applicationId : String,
    val testLookForAppPackage: String,
    val karoBaseUrl : String,
    val filmListApiEndpoint : String,
    val starsShowcaseBaseUrl : String
)
