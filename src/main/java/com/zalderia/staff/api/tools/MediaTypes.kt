package com.zalderia.staff.api.tools

import j.a0

/**
 * Top-level values are parsed once when the file loads and shared by all callers.
 */
val TEXT_PLAIN_MEDIA_TYPE: a0 = a0.f.a("text/plain")
val IMAGE_JPEG_MEDIA_TYPE: a0 = a0.f.a("image/jpeg")
