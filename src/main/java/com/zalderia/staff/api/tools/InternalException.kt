/*
 * Error data with a code and a message; it is not a Throwable, so ApiException wraps it for
 * throwing.
 */
package com.zalderia.staff.api.tools

abstract class InternalException {

    abstract val code: Int?

    abstract val message: String?
}
