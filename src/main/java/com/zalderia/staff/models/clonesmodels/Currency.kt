/*
 * Fixed set of currency kinds, with None as an explicit no-currency value.
 */
package com.zalderia.staff.models.clonesmodels

enum class Currency{
    Star, Bonus, None
}
