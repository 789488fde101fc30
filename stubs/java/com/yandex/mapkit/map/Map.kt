// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves.
// The map keeps its camera position and map objects as data; nothing is drawn.
package com.yandex.mapkit.map

import android.graphics.PointF
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.runtime.image.ImageProvider
import kotlin.math.pow

class MapWindow internal constructor() {
    val map = Map()
}

class Map internal constructor() {
    val mapObjects = MapObjectCollection()

    var cameraPosition = CameraPosition(Point(0.0, 0.0), 1f, 0f, 0f)
        private set

    /** What a square view shows at the camera's zoom: 180 by 360 degrees at zoom 0, halved per level. */
    val visibleRegion: VisibleRegion
        get() {
            // MapKit derives the region from the view's size, tilt and projection; here only zoom
            // and target count. For example, zoom 2 at (0, 0) spans latitudes -22.5 to 22.5 and
            // longitudes -45 to 45.
            val halfLat = 90.0 / 2.0.pow(cameraPosition.zoom.toDouble())
            val halfLng = 180.0 / 2.0.pow(cameraPosition.zoom.toDouble())
            val (lat, lng) = cameraPosition.target.let { it.latitude to it.longitude }
            return VisibleRegion(
                Point(lat + halfLat, lng - halfLng), Point(lat + halfLat, lng + halfLng),
                Point(lat - halfLat, lng - halfLng), Point(lat - halfLat, lng + halfLng)
            )
        }

    /** The camera is at the new position at once; the callback, if any, hears that it finished. */
    fun move(position: CameraPosition, animation: Animation, callback: CameraCallback?) {
        // MapKit moves the camera over the Animation's duration and calls back when it ends; here
        // the callback comes before move returns.
        cameraPosition = position
        callback?.onMoveFinished(true)
    }

    interface CameraCallback {
        fun onMoveFinished(completed: Boolean)
    }
}

class CameraPosition(val target: Point, val zoom: Float, val azimuth: Float, val tilt: Float)

class VisibleRegion(val topLeft: Point, val topRight: Point, val bottomLeft: Point, val bottomRight: Point)

object VisibleRegionUtils {
    @JvmStatic
    fun toPolygon(region: VisibleRegion) = Geometry.fromPolygon(
        Polygon(LinearRing(listOf(region.topLeft, region.topRight, region.bottomRight, region.bottomLeft)), emptyList())
    )
}

class MapObjectCollection internal constructor() {
    private val polygons = ArrayList<PolygonMapObject>()

    fun addPolygon(polygon: Polygon) = PolygonMapObject(polygon).also { polygons.add(it) }
}

class PolygonMapObject internal constructor(val geometry: Polygon) {
    var fillColor = 0
    var strokeColor = 0
    var strokeWidth = 0
}

class CircleMapObject internal constructor() {
    var fillColor = 0
}

class PlacemarkMapObject internal constructor() {
    fun setIcon(image: ImageProvider) = Unit
    fun useCompositeIcon() = CompositeIcon()
}

class CompositeIcon internal constructor() {
    fun setIcon(name: String, image: ImageProvider, style: IconStyle) = Unit
}

class IconStyle {
    fun setAnchor(anchor: PointF) = this
    fun setRotationType(rotationType: RotationType) = this
    fun setZIndex(zIndex: Float) = this
    fun setScale(scale: Float) = this
}

enum class RotationType { ROTATE }
