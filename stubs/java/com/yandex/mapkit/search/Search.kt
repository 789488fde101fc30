// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves.
// Search and suggest reach no geocoding server: a suggestion is the typed text itself, and a
// submitted search finds one point inside the searched area, the same point for the same text.
package com.yandex.mapkit.search

import android.content.Context
import com.yandex.mapkit.GeoObject
import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.runtime.Error
import java.util.Locale

object SearchFactory {
    private val search = Search()

    fun initialize(context: Context) = Unit
    fun getInstance() = search
}

class Search internal constructor() {
    fun createSearchManager(type: SearchManagerType) = SearchManager()
}

enum class SearchManagerType { COMBINED }

class SearchOptions

class SearchManager internal constructor() {
    fun createSuggestSession() = SuggestSession()

    /** Blank text, or an area without points, finds nothing and reports an error. */
    fun submit(text: String, geometry: Geometry, options: SearchOptions, listener: Session.SearchListener): Session {
        val query = text.trim()
        val area = geometry.polygon?.outerRing?.points ?: listOfNotNull(geometry.point)
        // The listener hears the answer before submit returns, whereas MapKit answers later.
        if (query.isEmpty() || area.isEmpty()) {
            listener.onSearchError(NothingFound)
        } else {
            val found = GeoObject(query, listOf(Geometry.fromPoint(pointFor(query, area))))
            listener.onSearchResponse(Response(GeoObjectCollection(listOf(GeoObjectCollection.Item(found)))))
        }
        return Session()
    }

    /** The text's hash picks the point's place within the area's bounding box. */
    private fun pointFor(query: String, area: List<Point>): Point {
        val hash = query.lowercase(Locale.ROOT).hashCode()
        val south = area.minOf { it.latitude }
        val west = area.minOf { it.longitude }
        // The low 16 bits of the hash place the latitude and the next 16 bits place the longitude.
        // For example, low bits of 0 put the point on the area's south edge, and 0xFFFF puts it on
        // the north edge.
        return Point(
            south + (hash and 0xFFFF) / 65535.0 * (area.maxOf { it.latitude } - south),
            west + ((hash ushr 16) and 0xFFFF) / 65535.0 * (area.maxOf { it.longitude } - west)
        )
    }

    private object NothingFound : Error
}

class Session internal constructor() {
    interface SearchListener {
        fun onSearchResponse(response: Response)
        fun onSearchError(error: Error)
    }
}

class Response internal constructor(val collection: GeoObjectCollection)

class SuggestSession internal constructor() {
    /** Answers at once: the typed text, trimmed, is the one suggestion; blank text has none. */
    fun suggest(text: String, window: BoundingBox, options: SuggestOptions, listener: SuggestListener) {
        val typed = text.trim()
        listener.onResponse(if (typed.isEmpty()) mutableListOf() else mutableListOf(SuggestItem(typed)))
    }

    interface SuggestListener {
        fun onResponse(suggestions: MutableList<SuggestItem>)
        fun onError(error: Error)
    }
}

class SuggestItem internal constructor(val displayText: String)

class SuggestOptions {
    fun setSuggestTypes(suggestTypes: Int) = this
    fun setUserPosition(userPosition: Point?) = this
    fun setSuggestWords(suggestWords: Boolean) = this
}

enum class SuggestType(val value: Int) { GEO(1) }
