/*
 * Declares the commands a map presenter can send to its Moxy view. Any implementation must also
 * fulfil the lifecycle, string-callback and dismissible contracts it inherits.
 */
package com.zalderia.ui.map

import com.zalderia.callbacks.Dismissible
import com.zalderia.callbacks.LifecycleListener
import com.zalderia.callbacks.StringCallback
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place
import com.google.android.gms.maps.CameraUpdate
import moxy.MvpView

interface MapView2 : MvpView, LifecycleListener, StringCallback, Dismissible {

    fun showPlaceDetails(place: Place)

    fun showBookingPlace(place: Place)

    /**
     * The location is nullable, so implementations must handle having no user location.
     */
    fun showUserLocation(
        location: UserLocation?,
        moveCamera: Boolean
    )

    fun animateCamera(update: CameraUpdate)

    fun dialPhone(phone: String)

    fun showRules(rules: String)

    /**
     * A null position is allowed, so implementations must cope with having no camera update to
     * apply.
     */
    fun restoreCamera(position: CameraUpdate?)

    fun showNoTelegramChat()

    fun openTelegramChat(place: Place)
}

/** The map fragment's name for its view. */
typealias MapFragmentView = MapView2
