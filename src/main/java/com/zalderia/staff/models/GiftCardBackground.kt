/*
 * Pairs an id with an optional background image URL.
 */
package com.zalderia.staff.models

data class GiftCardBackground(val id: Int, val url: String?) {

    /**
     * Derives the id from the URL's hash, and a null URL hashes to 0.
     */
    constructor(url: String?) : this(url.hashCode(), url)
}
