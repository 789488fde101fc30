/*
 * Bundles a load status with nullable data and a nullable ErrorInfo, and nothing ties which field
 * is set to the status.
 */
package com.zalderia.staff.models

import com.zalderia.errors.ErrorInfo

data class Loadable<T>(
    val status: Status,
    val data: T?,
    val exception: ErrorInfo?
) {

    enum class Status { LOADING, COMPLETED, COMPLETED_WITH_ERROR }
}
