/*
 * Categories that ErrorInfo assigns, with ANY_EXCEPTION as the catch-all.
 */
package com.zalderia.errors

enum class ErrorType {
    INTERNET_EXCEPTION, API_EXCEPTION, AUTH_EXCEPTION, ANY_EXCEPTION
}
