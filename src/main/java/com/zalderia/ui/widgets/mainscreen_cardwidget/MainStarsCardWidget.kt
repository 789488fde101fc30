/*
 * Shows the main bonus-star card in one of two layouts, chosen during construction. The full
 * layout is used when RegistrationStore reports a registration phone; otherwise a legacy layout
 * with an auth button is used. Only one of binding and legacyBinding is set, so every method uses
 * safe calls and skips views that belong to the other layout. showBonusCardInfo cross-fades
 * between a full and a hidden form, updateStats fills the counters, and bindCallbacks attaches tap
 * handlers.
 */
package com.zalderia.ui.widgets.mainscreen_cardwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.zalderia.RegistrationStore
import com.zalderia.app.toggleShimmer
import com.zalderia.binding.LayoutStarsCardWidgetBinding
import com.zalderia.binding.StarsCardBannerBinding
import com.zalderia.extensions.animateVisibility
import com.zalderia.extensions.formatIntegerFrench
import com.zalderia.extensions.getPlural as getPluralString
import com.zalderia.myautoservice.R
import com.google.android.material.imageview.ShapeableImageView

/**
 * Главный виджет: бонусная карта/логин в аккаунт/в каталоге
 */
class MainStarsCardWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardWidget(context, attrs, defStyleAttr) {

    /**
     * Set in init only when a registration phone exists. legacyBinding is set in the opposite
     * case.
     */
    private var binding: LayoutStarsCardWidgetBinding? = null
    private var legacyBinding: StarsCardBannerBinding? = null
    /**
     * Lazy, so the registration check runs on first access, after init has inflated a layout. The
     * background is then taken from the matching binding.
     */
    private val backgroundImage: ShapeableImageView? by lazy {
        if (RegistrationStore.hasRegistrationPhone()) {
            binding?.cardBackgroundImage
        } else {
            legacyBinding?.cardBackgroundImage
        }
    }

    /**
     * The chosen layout is inflated and attached to this LinearLayout right away, so its views
     * exist before any other call.
     */
    init {
        if (RegistrationStore.hasRegistrationPhone()) {
            binding = LayoutStarsCardWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        } else {
            legacyBinding = StarsCardBannerBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    override val cardBackgroundImage: ImageView?
        get() = backgroundImage

    /**
     * Loaded once on first use and reused by both layouts and by every showBonusCardInfo call.
     */
    private val fadeInAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.card_widget_fade_in)
    }

    private val fadeOutAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.card_widget_fade_out)
    }

    /**
     * With the legacy layout both shimmer arguments are null.
     */
    override fun enableShimmer(enabled: Boolean) {
        toggleShimmer(
            enabled,
            false,
            binding?.widgetCountShimmer,
            binding?.starsCountShimmer
        )
    }

    /**
     * When needToShow is true, the full form fades in and the hidden form fades out; false does
     * the reverse. The branch repeats init's registration check to select the view names for the
     * inflated layout. animate is passed unchanged to each animateVisibility call.
     */
    override fun showBonusCardInfo(needToShow: Boolean, animate: Boolean) {
        if (RegistrationStore.hasRegistrationPhone()) {
            if (needToShow) {
                binding?.fullFormLayout?.let {
                    it.animateVisibility(
                        anim = fadeInAnimation,
                        makeVisible = true,
                        animate = animate
                    )
                }
                binding?.hiddenFormLayout?.let {
                    it.animateVisibility(
                        anim = fadeOutAnimation,
                        makeVisible = false,
                        animate = animate
                    )
                }
            } else {
                binding?.fullFormLayout?.let {
                    it.animateVisibility(
                        anim = fadeOutAnimation,
                        makeVisible = false,
                        animate = animate
                    )
                }
                binding?.hiddenFormLayout?.let {
                    it.animateVisibility(
                        anim = fadeInAnimation,
                        makeVisible = true,
                        animate = animate
                    )
                }
            }
        } else {
            if (needToShow) {
                legacyBinding?.fullForm?.let {
                    it.animateVisibility(
                        anim = fadeInAnimation,
                        makeVisible = true,
                        animate = animate
                    )
                }
                legacyBinding?.hiddenForm?.let {
                    it.animateVisibility(
                        anim = fadeOutAnimation,
                        makeVisible = false,
                        animate = animate
                    )
                }
            } else {
                legacyBinding?.fullForm?.let {
                    it.animateVisibility(
                        anim = fadeOutAnimation,
                        makeVisible = false,
                        animate = animate
                    )
                }
                legacyBinding?.hiddenForm?.let {
                    it.animateVisibility(
                        anim = fadeInAnimation,
                        makeVisible = true,
                        animate = animate
                    )
                }
            }
        }
    }

    /**
     * Scanner, goods and bottom-sheet targets exist only in the full layout, auth only in the
     * legacy layout, and catalog in both. A callback with no matching view is never attached.
     */
    fun bindCallbacks(
        openScannerCallback: () -> Unit,
        openCatalogCallback: () -> Unit,
        openGoodsCallback: () -> Unit,
        openAuthCallback: () -> Unit,
        showBottomSheetCallback: () -> Unit
    ) {
        setOpenScannerClickCallback(openScannerCallback)
        setOpenCatalogClickCallback(openCatalogCallback)
        setOpenGoodsClickCallback(openGoodsCallback)
        setOpenAuthClickCallback(openAuthCallback)
        setShowBottomSheetCallback(showBottomSheetCallback)
    }

    /**
     * Writes only to the full layout, so it does nothing with the legacy layout. starsCount goes
     * to both the full and the hidden form, so the two match when showBonusCardInfo switches
     * between them. goodsCount is shown as a plain integer without the French grouping.
     */
    fun updateStats(starsCount: Int, goodsCount: Int) {
        binding?.apply {
            starsCountNumberText.text = formatIntegerFrench(starsCount)
            hiddenFormCountText.text = formatIntegerFrench(starsCount)
            starsCountText.text = context.getPluralString(
                R.plurals.plurals_stars,
                starsCount
            )
            goodsCountText.text = goodsCount.toString()
        }
    }

    /**
     * Only the legacy layout has an auth button.
     */
    private fun setOpenAuthClickCallback(callback: () -> Unit) {
        legacyBinding?.authButton?.setOnClickListener {
            callback()
        }
    }

    /**
     * Catalog is wired in both layouts, so the callback works whichever layout init inflated.
     */
    private fun setOpenCatalogClickCallback(callback: () -> Unit) {
        binding?.actionCatalogText?.setOnClickListener {
            callback()
        }
        legacyBinding?.catalogAction?.setOnClickListener {
            callback()
        }
    }

    private fun setOpenGoodsClickCallback(callback: () -> Unit) {
        binding?.actionGoodsText?.setOnClickListener { callback() }

    }

    private fun setOpenScannerClickCallback(callback: () -> Unit) {
        binding?.scannerButton?.setOnClickListener {
            callback()
        }
    }

    /**
     * Tapping the star image in the full layout runs the bottom-sheet callback.
     */
    private fun setShowBottomSheetCallback(callback: () -> Unit) {
        binding?.starImage?.setOnClickListener {
            callback()
        }
    }
}
