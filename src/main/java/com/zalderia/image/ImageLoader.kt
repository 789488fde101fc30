/*
 * Extension functions that build Glide requests for an ImageView. Each one starts from
 * Glide.with(context).load(...), adds only the options whose arguments are non-null, and then
 * calls into(this) to start the load. The String variants first check URLUtil.isValidUrl and do
 * nothing at all for an invalid url, so the view keeps whatever it showed before. The ImageLoader
 * object forwards to these extensions for callers who use the object form.
 */
package com.zalderia.image

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

fun ImageView.loadUrl(
    resourceId: Int,
    placeholder: Int? = null,
    error: Int? = null
) {
    var request = Glide.with(context).load(resourceId)
    if (placeholder != null) {
        request = request.placeholder(placeholder)
    }
    if (error != null) {
        request = request.error(error)
    }
    request.into(this)
}

fun ImageView.loadUrl(
    url: String,
    width: Int? = null,
    height: Int? = null,
    placeholder: Int? = null,
    error: Int? = null
) {
    if (URLUtil.isValidUrl(url)) {
        var request = Glide.with(context).load(url)

        // The size override is applied only when both width and height are given. If only one is
        // passed, it is ignored and Glide sizes the image from the view.
        if (width != null && height != null) {
            request = request.apply(RequestOptions().override(width, height))
        }
        if (placeholder != null) {
            request = request.placeholder(placeholder)
        }
        if (error != null) {
            request = request.error(error)
        }
        request.into(this)
    }
}

fun ImageView.loadUrlAndRounded(
    resourceId: Int,
    radius: Int = 4
) {
    // RoundedCorners takes its radius in pixels, so the default of 4 does not scale with screen
    // density.
    Glide.with(context).load(resourceId)
        .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
        .into(this)
}

fun ImageView.loadUrlAndRounded(
    url: String,
    radius: Int = 4,
    placeholderDrawable: Drawable? = null,
    errorDrawable: Drawable? = null,
    placeholderRes: Int? = null,
    errorRes: Int? = null,
    onError: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null
) {
    if (URLUtil.isValidUrl(url)) {
        var request = Glide.with(context).load(url)

        // When both forms are given, the drawable wins over the resource id. For example, if
        // placeholderDrawable and placeholderRes are both set, only the drawable is used.
        when {
            placeholderDrawable != null -> request = request.placeholder(placeholderDrawable)
            placeholderRes != null -> request = request.placeholder(placeholderRes)
        }

        when {
            // The same precedence applies here: errorDrawable is used over errorRes when both are
            // set.
            errorDrawable != null -> request = request.error(errorDrawable)
            errorRes != null -> request = request.error(errorRes)
        }

        request.apply(
            RequestOptions.bitmapTransform(RoundedCorners(radius))
        ).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                onError?.invoke()
                // Returning false lets Glide go on to show the error drawable, so onError is only
                // a notification.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess?.invoke()
                // Returning false lets Glide set the loaded drawable on the view itself.
                return false
            }
        }).into(this)
    }
}

/** The object form screens call the loaders in: ImageLoader.loadUrl(imageView, url, ...). */
object ImageLoader {
    /**
     * This goes to the resource-id overload, so no placeholder or error image is used.
     */
    fun loadResource(imageView: ImageView, imageRes: Int) = imageView.loadUrl(imageRes)

    /**
     * defaultDrawableId is passed through as the placeholder.
     */
    fun loadUrl(
        view: ImageView,
        url: String,
        width: Int? = null,
        height: Int? = null,
        defaultDrawableId: Int? = null,
        errorDrawableId: Int? = null
    ) = view.loadUrl(url, width, height, defaultDrawableId, errorDrawableId)
}
