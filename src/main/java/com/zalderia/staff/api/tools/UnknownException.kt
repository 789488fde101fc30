/*
 * Carries raw error text as its message and always reports a null code.
 */
package com.zalderia.staff.api.tools

/**
 * An error body that is neither shape of CommonException; the raw text is its message.
 */
class UnknownException(override val message: String?) : InternalException() {

    override val code: Int? = null
}
