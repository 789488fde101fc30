/*
 * Provides the gift card variant of BaseCardWidget, mapping the base view properties onto its own
 * inflated layout and running setUp in init. That gives it the gift card title, with the card and
 * scanner pictures gone. setCardBackground loads a remote image with rounded corners and keeps the
 * last loaded drawable as the placeholder for the next load. With an empty URL or a failed load it
 * shows the default background and hides the alpha layer.
 */
package com.zalderia.ui.widgets.cardwidget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import com.zalderia.binding.GiftCardWidgetBinding
import com.zalderia.extensions.gone as hideView
import com.zalderia.image.loadUrlAndRounded
import com.zalderia.myautoservice.R

class GiftCardWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardWidget(context, attrs, defStyleAttr) {

    /**
     * Declared above init, so the binding exists by the time setUp reads the lazy view properties.
     */
    private val binding = GiftCardWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    override val cardBalance: TextView by lazy { binding.cardBalance }
    override val bonuses: TextView by lazy { binding.bonuses }
    override val cardUserNumber: TextView by lazy { binding.cardUserNumber }
    override val cardTodayInfo: TextView by lazy { binding.cardTodayInfo }
    override val cardAvailableBalance: TextView by lazy { binding.cardAvailableBalance }
    override val scannerPicture: ImageView by lazy { binding.scannerPicture }
    override val backgroundImage: ImageView by lazy { binding.backgroundImage }
    /**
     * With no alpha layer, the background lookup in setUp has no view to show or hide.
     */
    override val alphaLayerView: View? = null

    private var fallbackDrawable: Drawable? = null

    init {
        setUp()
    }

    override fun hideCardPicture() {
        binding.cardPicture.hideView()
    }

    override fun hideScannerPicture() {
        binding.scannerPicture.hideView()
    }

    override fun setTitle() {
        binding.title.text = resources.getString(R.string.gift_card)
    }

    /**
     * Draws the current background drawable at the view's current width and height, so it needs a
     * drawable and a laid-out view.
     */
    fun getImageBitmap(): Bitmap {
        return with(backgroundImage) {
            drawable.toBitmap(width = width, height = height)
        }
    }

    fun setCardBackground(imageUrl: String?) {
        // A null URL leaves the background untouched, while an empty one resets it to the default.
        imageUrl?.let {
            val defaultBg: Drawable? = getDrawableBackground()

            if (it.isNotEmpty()) {
                // After one successful load, the previous image stays visible while the next one
                // loads instead of the default background.
                val loadingImage: Drawable? = fallbackDrawable ?: defaultBg
                binding.backgroundImage.loadUrlAndRounded(
                    url = it,
                    radius = 10,
                    placeholderDrawable = loadingImage,
                    errorDrawable = defaultBg,
                    onSuccess = {
                        binding.imageAlphaLayer.visibility = View.VISIBLE
                        fallbackDrawable = binding.backgroundImage.drawable as BitmapDrawable
                    },
                    onError = {
                        binding.imageAlphaLayer.visibility = View.GONE
                        fallbackDrawable = null
                        binding.backgroundImage.setImageDrawable(defaultBg)
                    }
                )
            } else {
                // Without a URL the alpha layer is hidden, matching the error path.
                binding.imageAlphaLayer.visibility = View.GONE
                binding.backgroundImage.setImageDrawable(defaultBg)
            }
        }
    }
}
