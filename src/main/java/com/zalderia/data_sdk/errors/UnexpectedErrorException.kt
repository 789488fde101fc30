/*
 * Exception for unexpected SDK failures, with an optional message that defaults to null.
 */
package com.zalderia.data_sdk.errors

class UnexpectedErrorException(
    override val message: String? = null
) : Exception(message)
