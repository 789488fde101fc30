/*
 * Wraps a Place for map clustering: position from its lat and lng, title from the place, snippet
 * always empty.
 */
package com.zalderia.ui.map

import com.zalderia.staff.room.tables.Place
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class PlaceClusterItem(val place: Place) : ClusterItem {

    fun getNetworkId(): Int? = place.networkId

    override fun getPosition(): LatLng = LatLng(place.lat, place.lng)
    override fun getTitle(): String? = place.title
    override fun getSnippet(): String = ""
}
