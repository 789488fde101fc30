// Stand-in for loader.graphics.drawable.animated.LoaderDrawable, an unknown library that no
// registry here serves: a drawable that shows the given logo, still (it does not animate).
package loader.graphics.drawable.animated

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class LoaderDrawable(context: Context, @DrawableRes logoRes: Int) : Drawable() {
    private val logo = checkNotNull(ContextCompat.getDrawable(context, logoRes)).mutate()

    fun setAnimating(animating: Boolean) = Unit

    override fun draw(canvas: Canvas) {
        logo.bounds = bounds
        logo.draw(canvas)
    }

    override fun getIntrinsicWidth() = logo.intrinsicWidth
    override fun getIntrinsicHeight() = logo.intrinsicHeight
    override fun setAlpha(alpha: Int) {
        logo.alpha = alpha
    }
    override fun setColorFilter(colorFilter: ColorFilter?) {
        logo.colorFilter = colorFilter
    }
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
