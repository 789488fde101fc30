/*
 * Replaces MapView's lifecycle and map loading under Robolectric with an in-memory map model.
 * getMapAsync registers the camera and icon factories, then posts the app's callback to the main
 * looper with a GoogleMap. That GoogleMap is built on a dynamic-proxy delegate held by StandInMap,
 * which records the camera, markers and listeners. A camera update is a closure wrapped in an
 * IObjectWrapper, which the delegate unwraps and applies to its own camera. Moves, the idle
 * listener and the map-loaded callback are all posted, so they run only when the main looper is
 * idled. The projection derives the visible region from the camera and the view size using Web
 * Mercator math.
 */
package com.zalderia.testing

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzat
import com.google.android.gms.maps.internal.zzd
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan
import kotlin.math.cos
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup

/**
 * Stand-in for the Google Maps runtime of Play services (absent here, so MapView.getMapAsync never
 * calls back). The MapView draws no tiles; getMapAsync hands the app's callback a GoogleMap whose
 * delegate keeps the camera, markers and listeners as data: the map reports itself loaded once
 * its callback is set, and the camera reports idle after each move, as the runtime does.
 * Registered for every test and the start command in robolectric.properties.
 */
@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {
    @RealObject
    private lateinit var view: MapView

    /** The map this view hands out. */
    val map by lazy { StandInMap(view) }

    /**
     * onCreate also registers the factories, so camera updates and icons can be built before a map
     * is requested; the other lifecycle calls do nothing.
     */
    @Implementation fun onCreate(state: Bundle?) = StandInMap.initFactories()
    @Implementation fun onStart() {}
    @Implementation fun onResume() {}
    @Implementation fun onPause() {}
    @Implementation fun onStop() {}
    @Implementation fun onDestroy() {}

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        StandInMap.initFactories()
        // Posting keeps onMapReady asynchronous, as getMapAsync is on a device; because map is
        // lazy, every call hands out the same GoogleMap.
        post { callback.onMapReady(map.googleMap) }
    }
}

/**
 * Every deferred callback in this file goes through the main looper, so a test sees it only after
 * idling that looper.
 */
private fun post(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** An interface of the maps SDK answered by a function of the method's name, arguments and the proxy itself. */
private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>, Any) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(self)
            "equals" -> self === args!![0]
            "toString" -> "stand-in ${T::class.java.simpleName}"
            "asBinder" -> null
            else -> answer(method.name, args ?: emptyArray(), self) ?: when (method.returnType) {
                // A method the answer leaves unhandled returns the zero of its primitive return
                // type, because returning null for a primitive would fail to unbox; any other
                // return type gets null.
                java.lang.Boolean.TYPE -> false
                java.lang.Float.TYPE -> 0f
                java.lang.Integer.TYPE -> 0
                else -> null
            }
        }
    } as T

/** The map kept as data: camera, markers and listeners. */
class StandInMap(private val view: MapView) {
    /** A marker placed on the map, with what was set on it. */
    class PlacedMarker(options: MarkerOptions) {
        /**
         * Marker state is kept in one map keyed by property name, so the delegate's getter and
         * setter tables share its keys; tag and icon are absent until set and read back as null.
         */
        val values = mutableMapOf<String, Any?>("position" to options.position, "visible" to options.isVisible,
            "title" to options.title, "snippet" to options.snippet, "alpha" to options.alpha, "zIndex" to options.zIndex)
        val position get() = values["position"] as LatLng
        val visible get() = values["visible"] as Boolean
        /**
         * Assigned in addMarker right after construction; reading it before then throws.
         */
        lateinit var delegate: zzx
    }

    /**
     * Markers in the order they were added. The delegate answers a marker's string as "m" plus its
     * index here, so removing a marker changes that string for every later marker.
     */
    val markers = mutableListOf<PlacedMarker>()
    /**
     * The camera starts at 0,0 with zoom 2 and no tilt or bearing until the app moves it.
     */
    var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    /**
     * Listeners are keyed by the setter's method name, so the latest call to a setter wins and a
     * null argument stores null.
     */
    private val listeners = mutableMapOf<String, Any?>()
    private var myLocation = false

    private val density get() = view.resources.displayMetrics.density
    /**
     * Before layout the view's size is 0, so the screen's pixel size is used instead; both zoomFor
     * and the visible region depend on these values.
     */
    private val width get() = view.width.takeIf { it > 0 } ?: view.resources.displayMetrics.widthPixels
    private val height get() = view.height.takeIf { it > 0 } ?: view.resources.displayMetrics.heightPixels

    private val delegate: IGoogleMapDelegate = proxy { name, a, _ ->
        when {
            name == "getCameraPosition" -> camera
            // The first argument is a closure made by the camera-update factory below. It is
            // applied to this map and replaces the camera at once, while the finish callback and
            // the idle listener are only posted.
            name == "moveCamera" || name.startsWith("animateCamera") -> {
                @Suppress("UNCHECKED_CAST")
                camera = (ObjectWrapper.unwrap(a[0] as IObjectWrapper) as (StandInMap) -> CameraPosition)(this)
                (a.lastOrNull() as? zzd)?.let { done -> post { done.zzb() } }
                // The idle listener fires after every move, even one that leaves the camera where
                // it was.
                post { (listeners["setOnCameraIdleListener"] as zzp?)?.zzb() }
            }
            // addMarker answers with the new marker's delegate proxy, and the same proxy is what
            // tap later hands to the click listener.
            name == "addMarker" -> PlacedMarker(a[0] as MarkerOptions).also { marker ->
                marker.delegate = markerDelegate(marker)
                markers += marker
            }.delegate
            name == "getProjection" -> projection
            name == "getUiSettings" -> uiSettings
            name == "setMyLocationEnabled" -> { myLocation = a[0] as Boolean; null }
            name == "isMyLocationEnabled" -> myLocation
            // The loaded callback is posted as soon as it is set, so the map counts as loaded on
            // the next idle; a null callback is ignored.
            name == "setOnMapLoadedCallback" -> (a[0] as zzan?)?.let { loaded -> post { loaded.zzb() } }
            // This generic branch must stay below setOnMapLoadedCallback, which also starts with
            // setOn; otherwise that callback would only be stored and would never fire.
            name.startsWith("setOn") || name == "setInfoWindowAdapter" -> listeners.put(name, a[0])
            else -> null
        }
    }

    val googleMap = GoogleMap(delegate)

    /**
     * Every UI-settings call is a no-op that answers false, 0 or null.
     */
    private val uiSettings: IUiSettingsDelegate = proxy { _, _, _ -> null }

    private val projection: IProjectionDelegate = proxy { name, _, _ ->
        if (name != "getVisibleRegion") null else {
            // This is the world's width in pixels: 256 times density times 2^zoom. At zoom 2 and
            // density 1 it is 1024, so a 1080-pixel view spans 1080/1024 ≈ 1.05 worlds of
            // longitude.
            val scale = 256 * density * 2.0.pow(camera.zoom.toDouble())
            // x and y place the camera target as fractions of the world from 0 to 1, with y
            // growing southward.
            val x = worldX(camera.target.longitude)
            val y = worldY(camera.target.latitude)
            // Half the view's width on each side of x, converted from world fractions back to
            // degrees.
            val west = lng(x - width / 2 / scale)
            val east = lng(x + width / 2 / scale)
            // North takes the smaller y, because y grows toward the south.
            val north = lat(y - height / 2 / scale)
            val south = lat(y + height / 2 / scale)
            VisibleRegion(LatLng(south, west), LatLng(south, east), LatLng(north, west), LatLng(north, east),
                LatLngBounds(LatLng(south, west), LatLng(north, east)))
        }
    }

    /**
     * Maps the marker delegate's method names to keys in PlacedMarker.values. Names in markerGets
     * read a value, and names in markerSets store their first argument under the key.
     */
    private val markerGets = mapOf("zzd" to "alpha", "zzf" to "zIndex", "zzh" to "tag", "zzi" to "position",
        "zzk" to "snippet", "zzl" to "title", "zzG" to "visible")
    private val markerSets = mapOf("zzo" to "alpha", "zzs" to "icon", "zzu" to "position", "zzw" to "snippet",
        "zzx" to "tag", "zzy" to "title", "zzz" to "visible", "zzA" to "zIndex")

    /**
     * Besides reading and writing properties, the delegate answers an identity hash, an identity
     * comparison, an "m" plus index string and removal from markers; every other call gets a
     * default.
     */
    private fun markerDelegate(marker: PlacedMarker): zzx = proxy { name, a, self ->
        when (name) {
            in markerGets -> marker.values[markerGets[name]]
            in markerSets -> marker.values.put(markerSets.getValue(name), a[0])
            "zzg" -> System.identityHashCode(self)
            "zzC" -> self === a[0]
            "zzj" -> "m${markers.indexOf(marker)}"
            "zzn" -> markers.remove(marker)
            else -> null
        }
    }

    /** A user's tap on this marker, handed to the map's marker click listener. */
    fun tap(marker: PlacedMarker): Boolean =
        (listeners["setOnMarkerClickListener"] as zzat).zzb(marker.delegate)

    /** The zoom at which these bounds fill the view less the padding. */
    private fun zoomFor(bounds: LatLngBounds, w: Int, h: Int, padding: Int): Float {
        // Spans are measured in world fractions; the y difference is taken south minus north so
        // that it comes out positive.
        val spanX = worldX(bounds.northeast.longitude) - worldX(bounds.southwest.longitude)
        val spanY = worldY(bounds.southwest.latitude) - worldY(bounds.northeast.latitude)
        // The tighter axis decides, then 256·density·2^zoom = pixels per world is solved for zoom.
        // Example: a span of 1/1024 on both axes, a 1080×1920 view, no padding and density 1 give
        // log2(1080·1024/256) = log2(4320) ≈ 12.08.
        return log2(min((w - 2.0 * padding) / spanX, (h - 2.0 * padding) / spanY) / (256 * density)).toFloat()
    }

    companion object {
        /**
         * Web Mercator in world fractions: worldX maps −180…180 to 0…1, and worldY puts the
         * equator at 0.5 and grows toward the south; lng and lat invert them.
         */
        private fun worldX(lng: Double) = (lng + 180) / 360
        private fun worldY(lat: Double) = (1 - ln(tan(lat * PI / 180) + 1 / cos(lat * PI / 180)) / PI) / 2
        private fun lng(x: Double) = x * 360 - 180
        private fun lat(y: Double) = atan(sinh(PI * (1 - 2 * y))) * 180 / PI

        /**
         * Each camera update wraps a function of the target map, so it is applied to that map's
         * current camera only when moveCamera or animateCamera unwraps it.
         */
        private fun update(change: (StandInMap, CameraPosition) -> CameraPosition): IObjectWrapper =
            ObjectWrapper.wrap({ map: StandInMap -> change(map, map.camera) })

        /**
         * An update kind not listed here throws when it is created, rather than leaving the camera
         * unchanged without notice.
         */
        private val cameraUpdates: ICameraUpdateFactoryDelegate = proxy { name, a, _ ->
            when (name) {
                "newCameraPosition" -> update { _, _ -> a[0] as CameraPosition }
                "newLatLng" -> update { _, c -> CameraPosition(a[0] as LatLng, c.zoom, c.tilt, c.bearing) }
                "newLatLngZoom" -> update { _, c -> CameraPosition(a[0] as LatLng, a[1] as Float, c.tilt, c.bearing) }
                "zoomTo" -> update { _, c -> CameraPosition(c.target, a[0] as Float, c.tilt, c.bearing) }
                "zoomBy" -> update { _, c -> CameraPosition(c.target, c.zoom + a[0] as Float, c.tilt, c.bearing) }
                "zoomIn" -> update { _, c -> CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing) }
                "zoomOut" -> update { _, c -> CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing) }
                "newLatLngBounds", "newLatLngBoundsWithSize" -> update { map, c ->
                    val bounds = a[0] as LatLngBounds
                    // Two arguments mean bounds plus padding, sized to the view as it is when the
                    // update is applied; four mean bounds, width, height and padding.
                    val zoom = if (a.size == 2) map.zoomFor(bounds, map.width, map.height, a[1] as Int)
                    else map.zoomFor(bounds, a[1] as Int, a[2] as Int, a[3] as Int)
                    // The camera centres on the middle of the bounds and keeps its tilt and
                    // bearing.
                    CameraPosition(bounds.center, zoom, c.tilt, c.bearing)
                }
                else -> throw UnsupportedOperationException("camera update $name")
            }
        }

        /** Icons are kept as what they were made from. */
        private val icons: zzi = proxy { _, a, _ -> ObjectWrapper.wrap(a.firstOrNull() ?: "default") }

        /** What the maps runtime does when it starts: the factories of camera updates and icons work. */
        fun initFactories() {
            // Both factories are static, so one registration serves every map; onCreate and
            // getMapAsync repeat it with the same objects.
            CameraUpdateFactory.zza(cameraUpdates)
            BitmapDescriptorFactory.zza(icons)
        }
    }
}
