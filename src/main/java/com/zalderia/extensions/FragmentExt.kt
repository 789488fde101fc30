package com.zalderia.extensions

import android.content.Intent
import android.graphics.Bitmap
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.zalderia.app.MapImages
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalderia.myautoservice.R
import com.google.android.material.transition.MaterialSharedAxis

fun Fragment.setOutTransition(axis: Int) {
    // Outgoing transitions take 125 ms, shorter than the 150 ms incoming ones.
    exitTransition = MaterialSharedAxis(axis, true).setDuration(125)
    reenterTransition = MaterialSharedAxis(axis, false).setDuration(125)
}

fun Fragment.setInTransition(axis: Int) {
    enterTransition = MaterialSharedAxis(axis, true).setDuration(150)
    returnTransition = MaterialSharedAxis(axis, false).setDuration(150)
}

fun Fragment.deleteBottomBarTransitions() {
    // With all four transitions cleared, fragment swaps happen with no animation.
    enterTransition = null
    reenterTransition = null
    exitTransition = null
    returnTransition = null
}

fun Fragment.setScreenUntouchable() {
    // While this flag is set, the window ignores every touch. Each call needs a matching
    // setScreenTouchable, or the screen stays unresponsive.
    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

fun Fragment.setScreenTouchable() {
    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

fun Fragment.openShareDialog(text: String, url: String?) {

    val intent = Intent(Intent.ACTION_SEND)

    // The wildcard type lets the chooser offer targets for both text and image shares.
    intent.type = "*/*"
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.putExtra(Intent.EXTRA_TEXT, text)

    // Opened on the main thread once the extras are in: Glide calls back on its own thread for
    // submit(), and the fragment may be gone by then.
    val activity = requireActivity()
    val title = resources.getString(R.string.action_share)
    fun share() = activity.runOnUiThread { activity.startActivity(Intent.createChooser(intent, title)) }
    // A null or invalid url skips image loading, so only the text is shared; else the chooser
    // opens once the image has loaded or failed.
    if (URLUtil.isValidUrl(url ?: "")) {
        Glide.with(requireContext())
                .asBitmap()
                .load(url)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        // The text is shared without the image. Returning false lets Glide
                        // continue its normal handling of the failure.
                        share()
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // The loaded bitmap is saved and attached to the intent as the share
                        // stream before the chooser opens.
                        intent.putExtra(Intent.EXTRA_STREAM, MapImages.saveBitmapToUri(resource))
                        share()
                        return false
                    }

                })
                .submit()
    } else share()
}
/**
 * The callback is bound to the fragment's lifecycle and is removed when the fragment is destroyed.
 * It is returned so the caller can disable or remove it.
 */
fun Fragment.addOnBackPressedCallback(enabled: Boolean = true, onBackPressed: (OnBackPressedCallback) -> Unit): OnBackPressedCallback {
    val callback: OnBackPressedCallback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            onBackPressed.invoke(this)
        }
    }
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    return callback
}
