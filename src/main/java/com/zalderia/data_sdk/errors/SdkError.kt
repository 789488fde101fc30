/*
 * Marker type for SDK errors; it declares no members.
 */
package com.zalderia.data_sdk.errors

interface SdkError
