// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry here serves.
// (its runtime part): an image named by a drawable resource.
package com.yandex.runtime.image

import android.content.Context
import androidx.annotation.DrawableRes

class ImageProvider private constructor(@DrawableRes val resourceId: Int) {
    companion object {
        @JvmStatic
        fun fromResource(context: Context, @DrawableRes resourceId: Int) = ImageProvider(resourceId)
    }
}
