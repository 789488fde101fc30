/*
 * Pairs a header name with the credentials encoded into it.
 */
package com.zalderia.staff.api.tools

class RequestHeaderData(
        val header: String,
        val credential: UsernamePasswordCredentials?
)
