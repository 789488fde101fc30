// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves.
// The user-location layer is data: its view is handed to the listener as soon as a visible layer
// gets one; the host draws nothing.
package com.yandex.mapkit.user_location

import com.yandex.mapkit.layers.ObjectEvent
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.PlacemarkMapObject

class UserLocationLayer internal constructor() {
    var isVisible = false
    var isHeadingEnabled = false
    private val view = UserLocationView()

    fun setObjectListener(listener: UserLocationObjectListener?) {
        if (isVisible) listener?.onObjectAdded(view)
    }
}

interface UserLocationObjectListener {
    fun onObjectAdded(userLocationView: UserLocationView)
    fun onObjectRemoved(view: UserLocationView)
    fun onObjectUpdated(view: UserLocationView, event: ObjectEvent)
}

class UserLocationView internal constructor() {
    val arrow = PlacemarkMapObject()
    val pin = PlacemarkMapObject()
    val accuracyCircle = CircleMapObject()
}
