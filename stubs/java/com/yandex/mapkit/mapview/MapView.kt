// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves.
// The map view draws no tiles (rendering is the host's); it holds the map's state for the app.
package com.yandex.mapkit.mapview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapWindow

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val mapWindow = MapWindow()
    val map: Map get() = mapWindow.map

    fun onStart() = Unit
    fun onStop() = Unit
}
