/*
 * Turns drawable resources into tinted map marker icons, and writes bitmaps as JPEG files to the
 * external cache, returning a URI for the file.
 */
package com.zalderia.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.zalderia.App
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object MapImages {
    @JvmStatic
    fun createMarker(context: Context, drawableRes: Int, tintColorRes: Int): BitmapDescriptor? {
        // Yields null when getDrawable returns null. Otherwise the tinted drawable is drawn at its
        // intrinsic size onto an ARGB_8888 bitmap.
        return ContextCompat.getDrawable(context, drawableRes)?.run {
            setTint(ContextCompat.getColor(context, tintColorRes))
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)

            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    fun saveBitmapToUri(bitmap: Bitmap?): Uri? {
        try {
            // The file is named after the current time in milliseconds, so each call writes a new
            // file.
            val file = File(App.appContext.externalCacheDir, "${System.currentTimeMillis()}.jpg")
            val out = FileOutputStream(file)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.close()

            // Above API 23 the file is exposed through FileProvider under this authority, which
            // must match a provider declared in the manifest. Older versions get a plain file URI.
            return if (Build.VERSION.SDK_INT > 23) {
                FileProvider.getUriForFile(App.appContext, "com.zalderia.myautoservice", file)
            } else {
                Uri.fromFile(file)
            }
        } catch (e: IOException) {
            // An IOException is printed and null is returned.
            e.printStackTrace()
        }
        return null
    }
}
