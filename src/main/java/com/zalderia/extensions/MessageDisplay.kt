/*
 * Generic extension that returns its receiver unchanged, for any type.
 */
package com.zalderia.extensions

fun <T> T.identity(): T {
    return this
}
