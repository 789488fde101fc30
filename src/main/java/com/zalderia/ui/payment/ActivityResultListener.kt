/*
 * Declares a result callback whose second method just delegates to the first, so implementers
 * supply only onActivityResult.
 */
package com.zalderia.ui.payment

import android.content.Intent

interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    // What the activity forwards its results to; a screen that adds handling overrides it.
    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) = onActivityResult(requestCode, resultCode, data)
}
