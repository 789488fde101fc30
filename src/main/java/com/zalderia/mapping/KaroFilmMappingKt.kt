/*
 * Maps network film responses to database rows and rows to domain films; nulls are replaced with
 * empty strings, empty lists or zero on the way in, so the row-to-domain step copies fields
 * unchanged.
 */
package com.zalderia.mapping

import com.zalderia.staff.domain.KaroFilm
import com.zalderia.staff.network.KaroData
import com.zalderia.staff.network.KaroFilmsResponse
import com.zalderia.staff.room.tables.DatabaseKaroFilm

fun KaroFilmsResponse.toDatabaseKaroFilm(): DatabaseKaroFilm{
    return DatabaseKaroFilm(
        name = name ?: "",
        description = description ?: "",
        id = id ?: "",
        desktop = media?.grid_image?.desktop ?: "",
        genres = genres?.values?.filterNotNull() ?: listOf(),
        ordering = ordering ?: 0,
    )
}

fun DatabaseKaroFilm.toKaroFilm():KaroFilm{
    return KaroFilm(
        name = name,
        description = description,
        id = id,
        desktop = desktop,
        genres = genres,
        ordering = ordering
    )
}

/**
 * Gives null, not an empty list, when the argument, its data or its items are null.
 */
fun toKaroFilmList(data: KaroData?): List<DatabaseKaroFilm>?{
    return data?.data?.items?.map{ it.toDatabaseKaroFilm()}
}

// The receiver form the repository calls.
@JvmName("toKaroFilmListOf")
fun KaroData?.toKaroFilmList() = toKaroFilmList(this)
