/*
 * Draws the map markers for places and clusters on top of the clustering library's default
 * renderer. A cluster icon is built with an IconGenerator. When RemoteConfig.complexId is
 * non-empty, it shows the common marker drawable with no count. Otherwise it shows an oval
 * background with the cluster size as text. A single place gets a tinted marker: the leader tint
 * when its network id matches RemoteConfig.networkId, otherwise the common tint.
 */
package com.zalderia.ui.map

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zalderia.app.RemoteConfig
import com.zalderia.app.MapImages.createMarker
import com.zalderia.myautoservice.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.google.maps.android.ui.SquareTextView

class PlaceClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<PlaceClusterItem>,
    private val leaderTint: Int,
    private val commonTint: Int,
) : DefaultClusterRenderer<PlaceClusterItem>(context, map, clusterManager) {

    /**
     * Replaced on every cluster render, so it only ever holds the view of the most recent cluster.
     */
    private lateinit var textView: SquareTextView

    override fun onBeforeClusterRendered(
        cluster: Cluster<PlaceClusterItem>,
        markerOptions: MarkerOptions,
    ) {
        val isTestCluster = RemoteConfig.complexId.isNotEmpty()

        textView = SquareTextView(context).apply {
            text = cluster?.size.toString()
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.cluster_text))
            setTextColor(ContextCompat.getColor(context, R.color.colorOnPrimary))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                // LayoutParams margins take raw pixels, so this is 24 px of space around the count
                // inside the background.
                val padding = 24
                setMargins(padding, padding, padding, padding)
            }
        }

        val background =
            if (isTestCluster)
                ContextCompat.getDrawable(context, R.drawable.ic_marker_map_common)
            else
                ContextCompat.getDrawable(context, R.drawable.oval_shape_marker)
        IconGenerator(context).apply {
            // With a non-empty complexId no content view is set, so the icon is the background
            // drawable alone.
            if (!isTestCluster) {
                setContentView(textView)
            }
            setBackground(background)
            // makeIcon renders the background, plus the text view when it is set, into the bitmap
            // used as the cluster marker.
            val icon: Bitmap = makeIcon()
            markerOptions?.icon(BitmapDescriptorFactory.fromBitmap(icon))
        }
    }

    override fun onBeforeClusterItemRendered(
        item: PlaceClusterItem,
        markerOptions: MarkerOptions,
    ) {
        // A place without a network id never matches, so it always gets the common marker.
        val networkId: Int? = item?.getNetworkId()
        val markerImage: BitmapDescriptor? =
            if (networkId != null && networkId == RemoteConfig.networkId)  // leader
                createMarker(context, R.drawable.ic_marker_map_leader, leaderTint)
            else
                createMarker(context, R.drawable.ic_marker_map_common, commonTint)
        // If createMarker gives null, the options keep whatever icon they already had.
        markerImage?.let {
            markerOptions?.icon(it)
        }
        // Two places or more make a cluster: a single place stays a marker that opens its sheet.
        super.setMinClusterSize(2)
        // The base renderer still runs after the icon is set, so its own handling of the item's
        // options is applied.
        super.onBeforeClusterItemRendered(item, markerOptions)
    }
}
