/*
 * Mutable film record in which every field has a default, so it can be built empty.
 */
package com.zalderia.staff.room.tables

/**
 * internalId starts as null, separately from the string id.
 */
data class DatabaseKaroFilm(
    var internalId: Long? = null,
    var id: String = "",
    var name: String = "",
    var description: String = "",
    var desktop: String = "",
    var genres: List<String> = listOf(),
    var ordering: Int = 0
)
