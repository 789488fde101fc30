/*
 * Gives the main-screen card views a shared base. Subclasses supply the background image view and
 * the shimmer toggle. This class dims or replaces that image and formats balances.
 * showBonusCardInfo does nothing unless a subclass overrides it.
 */
package com.zalderia.ui.widgets.mainscreen_cardwidget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Базовый класс для разных типов виджетов карт на главном экране
 */
abstract class BaseCardWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    abstract val cardBackgroundImage: ImageView?

    abstract fun enableShimmer(enabled: Boolean = true)

    /**
     * Whole values print without a fraction, so 120.0 gives "120". Other values use two decimals
     * in the default locale, so 12.5 gives "12.50".
     */
    protected fun formatBalance(balance: Double): String {
        return if (balance % 1 == 0.0) {
            balance.toLong().toString()
        } else {
            "%.2f".format(balance)
        }
    }

    /**
     * Maps 0–100 to the alpha of a black overlay using integer division, so 50 gives 127. Does
     * nothing while cardBackgroundImage is null.
     */
    fun setBlackoutBackground(percentage: Int) {
        cardBackgroundImage?.setColorFilter(
            Color.argb(
                (percentage * 255) / 100,
                0,
                0,
                0
            ),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    fun setupBackground(background: Drawable) {
        cardBackgroundImage?.setImageDrawable(background)
    }

    open fun showBonusCardInfo(needToShow: Boolean, animate: Boolean = true) {
        // По умолчанию ничего не делаем - будет переопределяться в подклассах
    }
}
