/*
 * Lists the binding states a bank card can have, each with a numeric code.
 */
package com.zalderia.staff.domain

enum class BankCardState(val code: Int) {
    ACTIVE(0),
    INACTIVE(1)
}
