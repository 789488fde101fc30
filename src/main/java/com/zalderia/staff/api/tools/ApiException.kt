/*
 * Throwable wrapper carrying a non-throwable InternalException; its own message is null.
 */
package com.zalderia.staff.api.tools

class ApiException(val exception: InternalException): Exception()
