/*
 * Holds the map destination's single navigation argument and rebuilds it from a Bundle by reading
 * the isFromMain key.
 */
package com.zalderia.ui.map

import android.os.Bundle
import androidx.navigation.NavArgs

data class MapFragmentArgs(
    val isFromMain: Boolean = false
) : NavArgs {

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            bundle.classLoader = MapFragmentArgs::class.java.classLoader
            return MapFragmentArgs(
                if (bundle.containsKey("isFromMain")) {
                    bundle.getBoolean("isFromMain")
                } else {
                    false
                }
            )
        }
    }
}
