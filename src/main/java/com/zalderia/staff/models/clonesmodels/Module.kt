/*
 * Gson fills these nullable fields from the JSON keys of the same name, except that the key text
 * fills title; an absent key leaves null.
 */
package com.zalderia.staff.models.clonesmodels

import com.google.gson.annotations.SerializedName

data class Module(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("text")
    val title: String? = null,

    @SerializedName("link")
    val link: String? = null,

    @SerializedName("bottomMenuIconName")
    val bottomMenuIconName: String? = null,

    @SerializedName("moreMenuIconName")
    val moreMenuIconName: String? = null
)
