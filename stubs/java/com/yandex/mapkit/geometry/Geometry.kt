// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves.
// Plain geometry values.
package com.yandex.mapkit.geometry

class Point(val latitude: Double, val longitude: Double)

class BoundingBox(val southWest: Point, val northEast: Point)

class LinearRing(val points: List<Point>)

class Polygon(val outerRing: LinearRing, val innerRings: List<LinearRing>)

/** Either a point or a polygon. */
class Geometry private constructor(val point: Point?, val polygon: Polygon?) {
    companion object {
        @JvmStatic fun fromPoint(point: Point) = Geometry(point, null)
        @JvmStatic fun fromPolygon(polygon: Polygon) = Geometry(null, polygon)
    }
}
