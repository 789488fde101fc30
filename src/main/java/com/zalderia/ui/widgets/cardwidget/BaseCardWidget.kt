/*
 * Serves as the base for card views. Subclasses supply their text and image views through abstract
 * properties plus three hooks, and call setUp from their init to set the title, hide the pictures
 * and apply the background. The background is a rounded, resized copy of a drawable named
 * card_background_image when that resource exists and a registration phone is stored. Otherwise it
 * is the plain card_background drawable. The balance, number and date setters write into the
 * subclass views and reveal them.
 */
package com.zalderia.ui.widgets.cardwidget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.ThumbnailUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.zalderia.RegistrationStore
import com.zalderia.extensions.animateView as animateVisibility
import com.zalderia.extensions.formatIntegerFrench
import com.zalderia.extensions.getPlural as getPluralString
import com.zalderia.extensions.getPlural as getPluralStringOrDefault
import com.zalderia.extensions.getResourceId
import com.zalderia.extensions.invisible as makeInvisible
import com.zalderia.extensions.visible as showView
import com.zalderia.extensions.visibleAll as showViews
import com.zalderia.myautoservice.R
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseCardWidget : LinearLayout, KoinComponent {

    /**
     * Resolved from the Koin container on first access.
     */
    protected val preferenceManager: PreferenceManager by inject()

    abstract val cardUserNumber: TextView
    abstract val cardBalance: TextView
    abstract val cardTodayInfo: TextView
    abstract val cardAvailableBalance: TextView
    abstract val bonuses: TextView
    abstract val backgroundImage: ImageView
    abstract val alphaLayerView: View?
    abstract val scannerPicture: ImageView

    var cardNum: String = ""
    var cardDate: String = ""
    var balance: String = ""
    var imageUrl: String = ""
    var phone: String = ""

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Decodes the resource at full size, then center-crops and scales it to card_width by
     * card_height pixels before rounding its corners by card_corner_radius.
     */
    private fun createRoundedBackground(imageResource: Int): Drawable {
        val bitmap = BitmapFactory.decodeResource(resources, imageResource)

        val newSize = ThumbnailUtils.extractThumbnail(
            bitmap,
            resources.getDimensionPixelSize(R.dimen.card_width),
            resources.getDimensionPixelSize(R.dimen.card_height)
        )
        return RoundedBitmapDrawableFactory.create(resources, newSize).apply {
            cornerRadius = resources.getDimension(R.dimen.card_corner_radius)
        }
    }

    abstract fun hideCardPicture()
    abstract fun hideScannerPicture()
    abstract fun setTitle()

    //
    // Public methods
    //
    fun attachTo(layout: ViewGroup) {
        // Removing the view from any current parent first lets attachTo move the widget between
        // layouts, since ViewGroup.addView throws for a view that already has a parent.
        if (this.parent != null)
            (this.parent as ViewManager).removeView(this)
        layout.addView(this)
    }

    fun getDrawableBackground(view: View? = null): Drawable? {
        val resourceId = getResourceId(context = context, idName = "card_background_image", idType = "drawable")
        // A missing resource can come back as null or 0, and both cases fall back to the default
        // drawable. The optional view is shown only with the custom background and made invisible
        // otherwise.
        return if (resourceId != null && resourceId != 0 && RegistrationStore.hasRegistrationPhone()) {
            view?.showView()
            createRoundedBackground(resourceId)
        } else {
            view?.makeInvisible()
            ContextCompat.getDrawable(context, R.drawable.card_background)
        }
    }

    /**
     * Reads the abstract view properties, so a subclass must call it only once those views are
     * usable, as GiftCardWidget does by declaring its binding before its init block.
     */
    protected fun setUp() {
        setTitle()
        hideCardPicture()
        hideScannerPicture()

        backgroundImage.setImageDrawable(getDrawableBackground(alphaLayerView))
    }

    fun setBalanceText(balance: Float, animate: Boolean) {

        // Whole values use integer formatting and the integer plural, so 150.0 shows as the
        // formatted 150. A value of 12.5 goes to the else branch, shows "12.50" with the default
        // locale's separator, and uses the plural lookup that carries a default string.
        if (balance % 1 == 0f) {
            cardBalance.text = formatIntegerFrench(balance.roundToInt())
            bonuses.text = context.getPluralString(R.plurals.plurals_bonuses, balance.roundToInt())
        } else {
            cardBalance.text = String.format("%.2f", balance)
            bonuses.text = context.getPluralStringOrDefault(R.plurals.plurals_bonuses, R.string.default_bonuses, balance.toDouble())
        }

        if (animate) {
            // The animated reveal uses the platform short animation duration for both views.
            context.animateVisibility(bonuses, true, android.R.integer.config_shortAnimTime)
            context.animateVisibility(cardBalance, true, android.R.integer.config_shortAnimTime)
        } else {
            showViews(bonuses, cardBalance)
        }
    }

    fun setCardNumber(cardNumber: String) {
        cardUserNumber.text = cardNumber
        // The number is always revealed with an animation using the medium duration, unlike the
        // date, which is only set.
        context.animateVisibility(cardUserNumber, true, android.R.integer.config_mediumAnimTime)
    }

    fun setDate(date: String) {
        cardTodayInfo.text = date
    }
}
