/*
 * Shows the main-screen bonus card in one of two layouts, chosen once at construction by whether
 * RegistrationStore has a registration phone. One layout is the card itself, with balance, number
 * and future bonuses; the other is a banner offering to create a card. Only one of the two
 * bindings is inflated, and later methods reach views through safe calls, so a call aimed at the
 * other layout does nothing. The constructor inflates the layout and then applies a default
 * background and a zero balance. setupData later fills the card from a Card, showBonusCardInfo
 * switches between full and hidden forms with fade animations, and the set*Callback methods attach
 * click handlers to whichever layout is present.
 */
package com.zalderia.ui.widgets.mainscreen_cardwidget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import com.zalderia.App
import com.zalderia.RegistrationStore
import com.zalderia.analytics.GeneralEvent
import com.zalderia.app.toggleShimmer
import com.zalderia.extensions.animateView
import com.zalderia.extensions.formatAmount
import com.zalderia.extensions.getPluralStringOrDefault
import com.zalderia.extensions.getResourceId
import com.zalderia.binding.BonusBannerBinding
import com.zalderia.binding.BonusCardWidgetBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.Card
import com.zalderia.staff.utils.TextUtils2
import com.facebook.shimmer.ShimmerFrameLayout

class MainBonusCardWidget @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : BaseCardWidget(context, attrs, defStyle) {

  //View Elements
  private var bonusBinding: BonusCardWidgetBinding? = null
  /**
   * Outside edit mode exactly one of these two bindings is non-null after init; in edit mode it is
   * always bonusBinding, so the layout preview shows the card layout.
   */
  private var noBalanceBinding: BonusBannerBinding? = null

  /**
   * Resolved on first read and then cached. The registration check is repeated here, so it picks
   * the binding the constructor inflated unless registration state changed in between. A read
   * before init finishes would cache null.
   */
  override val cardBackgroundImage: ImageView? by lazy {
    if (RegistrationStore.hasRegistrationPhone()) {
      bonusBinding?.cardBackgroundImage
    } else {
      noBalanceBinding?.cardBackgroundImage
    }
  }

  //Animations
  private val bonusCardFadeIn: Animation by lazy {
    AnimationUtils.loadAnimation(context, R.anim.card_widget_fade_in)  }

  private val bonusCardFadeOut: Animation by lazy {
    AnimationUtils.loadAnimation(
        context,
        R.anim.card_widget_fade_out
    )
  }

  init {
    if (isInEditMode) {
      bonusBinding = BonusCardWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    } else {
      // The same check drives showBonusCardInfo and cardBackgroundImage, which both assume the
      // layout chosen here.
      if (RegistrationStore.hasRegistrationPhone()) {
        bonusBinding = BonusCardWidgetBinding.inflate(LayoutInflater.from(context), this, true)
      } else {
        noBalanceBinding = BonusBannerBinding.inflate(LayoutInflater.from(context), this, true)
      }
    }

    // Runs after inflation because applyDefaults writes into bonusBinding and sets up the
    // background image.
    applyDefaults()
  }


  private fun applyDefaults() {
    //Set default card background
    val resId = getResourceId(
        context,
        "card_background_image",
        "drawable"
    )

    // Placeholder balance until setupData runs; increaseFontSizeForPath gets the default text, the
    // substring "0" and 2f, the same call shape setupData later uses with the real amount.
    bonusBinding?.bonusCardWidgetBalanceFixing?.text = TextUtils2.increaseFontSizeForPath(
        context.getString(R.string.default_card_bonuses),
        "0",
        2f
    )

    // A drawable named card_background_image is looked up by name. If getResourceId returns null
    // or 0, the bundled card_background is used and no blackout is set; only a found image gets
    // setBlackoutBackground(64).
    val drawable: Drawable? = if (resId != null && resId != 0) {
      setBlackoutBackground(64)

      ContextCompat.getDrawable(
          context,
          resId
      )
    } else {
      ContextCompat.getDrawable(context, R.drawable.card_background)
    }

    // ContextCompat.getDrawable may return null, in which case no background is set.
    drawable?.let { setupBackground(it) }
  }

  /**
   * Enables or disables [ShimmerFrameLayout] animation for card views
   */
  override fun enableShimmer(enabled: Boolean) {
    // Only card-layout shimmer views are passed; with the banner layout all four of them are null.
    toggleShimmer(
        enabled,
        false,
        bonusBinding?.bonusCardWidgetBonusesTitleShimmer,
        bonusBinding?.bonusCardWidgetNumberShimmer,
        bonusBinding?.bonusCardWidgetBalanceShimmer,
        bonusBinding?.bonusCardWidgetFutureBonusesShimmer
    )
  }

  /**
   * Each branch fades one form in and the other out, so the full and hidden forms are not both
   * left visible. Fade-in calls pass true and fade-out calls pass false to animateView, and
   * animate is forwarded unchanged. For example, show=true with a registration phone fades
   * widgetFullForm in and widgetHiddenForm out.
   */
  override fun showBonusCardInfo(show: Boolean, animate: Boolean) {
    if (RegistrationStore.hasRegistrationPhone()) {
      if (show) {
        bonusBinding?.widgetFullForm?.let {
          animateView(
              it,
              bonusCardFadeIn,
              true,
              animate
          )
        }
        bonusBinding?.widgetHiddenForm?.let {
          animateView(
              it,
              bonusCardFadeOut,
              false,
              animate
          )
        }
      } else {
        bonusBinding?.widgetFullForm?.let {
          animateView(
              it,
              bonusCardFadeOut,
              false,
              animate
          )
        }
        bonusBinding?.widgetHiddenForm?.let {
          animateView(
              it,
              bonusCardFadeIn,
              true,
              animate
          )
        }
      }
    } else {
      if (show) {
        noBalanceBinding?.bonusCardBannerHiddenForm?.let {
          animateView(
              it,
              bonusCardFadeOut,
              false,
              animate
          )
        }
        noBalanceBinding?.bonusCardBannerFullForm?.let {
          animateView(
              it,
              bonusCardFadeIn,
              true,
              animate
          )
        }
      } else {
        noBalanceBinding?.bonusCardBannerHiddenForm?.let {
          animateView(
              it,
              bonusCardFadeIn,
              true,
              animate
          )
        }
        noBalanceBinding?.bonusCardBannerFullForm?.let {
          animateView(
              it,
              bonusCardFadeOut,
              false,
              animate
          )
        }
      }
    }

    // ToggleCard
    if (RegistrationStore.hasRegistrationPhone()) {
      if (show) {
        bonusBinding?.widgetFullForm?.let {
          animateView(
              it, bonusCardFadeIn, true, animate
          )
        }
        bonusBinding?.widgetHiddenForm?.let {
          animateView(
              it, bonusCardFadeOut, false, animate
          )
        }
      } else {

        bonusBinding?.widgetFullForm?.let {
          animateView(
              it, bonusCardFadeOut, false, animate
          )
        }
        bonusBinding?.widgetHiddenForm?.let {
          animateView(
              it, bonusCardFadeIn, true, animate
          )
        }
      }
    } else {
      // In the banner layout the title, create button and auth text always move together, opposite
      // to the hidden-form title.
      if (show) {
        noBalanceBinding?.bonusCardBannerTitleHiddenForm?.let {
          animateView(it, bonusCardFadeOut, false, animate)
        }
        noBalanceBinding?.bonusCardBannerTitle?.let {
          animateView(it, bonusCardFadeIn, true, animate)
        }
        noBalanceBinding?.bonusCardBannerCreateBtn?.let {
          animateView(it, bonusCardFadeIn, true, animate)
        }
        noBalanceBinding?.bonusCardBannerAuthText?.let {
          animateView(it, bonusCardFadeIn, true, animate)
        }
      } else {
        noBalanceBinding?.bonusCardBannerTitleHiddenForm?.let {
          animateView(it, bonusCardFadeIn, true, animate)
        }
        noBalanceBinding?.bonusCardBannerTitle?.let {
          animateView(it, bonusCardFadeOut, false, animate)
        }
        noBalanceBinding?.bonusCardBannerCreateBtn?.let {
          animateView(it, bonusCardFadeOut, false, animate)
        }
        noBalanceBinding?.bonusCardBannerAuthText?.let {
          animateView(it, bonusCardFadeOut, false, animate)
        }
      }
    }
  }

  /**
   * Takes effect only with the banner layout; with the card layout noBalanceBinding is null and
   * the handler is never attached.
   */
  fun setAlreadyHaveCardClickCallback(handler: (() -> Unit)) {
    noBalanceBinding?.bonusCardBannerAuthText?.setOnClickListener { handler() }
  }

  /**
   * Only the card layout has this action view, so the handler is not attached when the banner is
   * shown.
   */
  fun setCardWidgetClicked(handler: (() -> Unit)) {
    bonusBinding?.bonusCardWidgetAction?.setOnClickListener { handler() }
  }

  fun setCreateCardClickCallback(handler: (() -> Unit)) {
    noBalanceBinding?.bonusCardBannerCreateBtn?.setOnClickListener {
      // The analytics event is logged before handler runs, on every click; if App.component is
      // null the log is skipped but handler still runs.
      App.component?.logGeneralEvent(GeneralEvent.CLICK_CREATE_BONUS_CARD_BUTTON_ON_MAIN_SCREEN)
      handler()
    }
  }


  /**
   * Writes only into bonusBinding, so it has no effect when the banner layout is shown; it
   * replaces the zero placeholder set by applyDefaults.
   */
  fun setupData(bonusCard: Card) {
    //Setup bonus card
    bonusBinding?.bonusCardWidgetNumber?.text = resources.getString(
            R.string.bonus_card_widget_card_mask,
            bonusCard.lastCardNumber
    )

    // Formatted once and reused for both the hidden-form text and the enlarged balance text.
    val bonusAmountFormatted = formatAmount(bonusCard.balance)
    val bonusesStr: String = getPluralStringOrDefault(
            context,
            R.plurals.plurals_bonuses,
            R.string.default_bonuses,
            bonusCard.balance
    )
    bonusBinding?.bonusCardWidgetFutureBonuses?.text = resources.getString(
            R.string.bonus_card_widget_bonuses_wil_be_added_title,
            formatAmount(bonusCard.bonusAmount),
            getPluralStringOrDefault(
                    context,
                    R.plurals.plurals_bonuses,
                    R.string.default_bonuses,
                    bonusCard.bonusAmount
            )
    )
    // Future bonuses show only for a positive bonusAmount; for example, 0 or -5 hides the line and
    // frees its space.
    bonusBinding?.bonusCardWidgetFutureBonuses?.isGone = bonusCard.bonusAmount <= 0
    // isInvisible hides the action title but keeps its space, so the surrounding layout does not
    // shift.
    bonusBinding?.bonusCardWidgetActionTitle?.isInvisible = true
    bonusBinding?.bonusCardWidgetBonusesHiddenForm?.text = resources.getString(
            R.string.s_s,
            bonusAmountFormatted,
            getPluralStringOrDefault(
                    context,
                    R.plurals.plurals_bonuses,
                    R.string.default_bonuses,
                    bonusCard.balance
            )
    )
    // The formatted amount is the substring passed to increaseFontSizeForPath with 2f, matching
    // the "0" placeholder set by applyDefaults.
    bonusBinding?.bonusCardWidgetBalanceFixing?.text = TextUtils2.increaseFontSizeForPath(
            context.getString(
                    R.string.s_s,
                    bonusAmountFormatted,
                    bonusesStr
            ), bonusAmountFormatted, 2f
    )
  }
}
