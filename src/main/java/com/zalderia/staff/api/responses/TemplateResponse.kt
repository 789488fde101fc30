/*
 * Generic holder pairing an optional result with an optional CommonException.
 */
package com.zalderia.staff.api.responses

import com.zalderia.staff.api.tools.CommonException

data class TemplateResponse<T>(
    val data: T? = null,
    val error: CommonException? = null
)
