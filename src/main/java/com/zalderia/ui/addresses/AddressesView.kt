package com.zalderia.ui.addresses

import com.zalderia.callbacks.Dismissible
import com.zalderia.staff.room.tables.Place

interface AddressesView : Dismissible {
    /**
     * Hands the list and its key straight to the adapter.
     */
    fun showPlaces(key: String, places: List<Place>)
}

/** The pages' view, as the parent fragment names it. */
typealias AddressesChildView = AddressesView
