/*
 * Bundles a phone, a sort string and paging values into one value.
 */
package com.zalderia.staff.models.clonesmodels

data class MyStarGoodsRequest(
    val phone: String,
    val sort: String,
    val size: Int,
    val page: Int
)
