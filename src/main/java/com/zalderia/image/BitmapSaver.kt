/*
 * Writes the bitmap as a JPEG into the app's external Pictures directory and returns a file Uri
 * for it, or null on an I/O error.
 */
package com.zalderia.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Bitmap.saveToJpgFileAndGetUri(context: Context, name: String): Uri? {
    return try {
        // An existing file with the same name is overwritten, since the stream does not append.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "$name.jpg")
        val fos = FileOutputStream(file)
        compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.close()
        Uri.fromFile(file)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }

}
