package com.zalderia.staff.exception

/**
 * The name the invite screen uses for the error a failed job reports.
 */
typealias CustomException = com.zalderia.errors.ErrorInfo
