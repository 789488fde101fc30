/*
 * Declares what the addresses presenter asks its view to show: category names, the places of one
 * category, and places filtered by a key.
 */
package com.zalderia.ui.addresses

import com.zalderia.staff.room.tables.Place
import com.zalderia.callbacks.Dismissible
import com.zalderia.callbacks.LifecycleListener
import com.zalderia.callbacks.StringCallback

interface AddressesParentView : LifecycleListener, moxy.MvpView, StringCallback, Dismissible {

    /**
     * index is the category's position from showCategories; 0 holds all places.
     */
    fun showPlacesInCategory(places: List<Place>, category: String, index: Int)

    fun showCategories(categories: List<String>)

    fun showFilteredPlaces(key: String, places: List<Place>)

}
