/*
 * Shared media types, each parsed once when this file's class is first loaded.
 */
package com.zalderia.staff.api.tools

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

val TEXT_PLAIN_MEDIA_TYPE: MediaType = "text/plain".toMediaType()
val IMAGE_JPEG_MEDIA_TYPE: MediaType = "image/jpeg".toMediaType()
