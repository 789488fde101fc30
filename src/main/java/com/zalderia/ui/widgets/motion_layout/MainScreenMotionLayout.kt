/*
 * Hosts an inflated MotionLayout with a banner pager on top and one or two cards below, and moves
 * the cards between hidden, bonus-only and all-shown states. At construction the child layout is
 * picked from remote flags and its views are looked up. The second card is shown 100 ms later,
 * click handlers are wired, and the header and total heights are computed from the banner image
 * and the screen width. setState and the card clicks both update currentState, pick a MotionLayout
 * state and call animateExpansion. Once the header is laid out, animateExpansion blurs or unblurs
 * the pager and reports expansion through the touch callback.
 */
package com.zalderia.ui.widgets.motion_layout

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.zalderia.RegistrationStore
import com.zalderia.app.RemoteConfig
import com.zalderia.extensions.gone as hide
import com.zalderia.settings.RemoteConfig as FeatureFlags
import com.zalderia.myautoservice.R
import com.zalderia.ui.mainscreen.MainScreenSettings
import com.zalderia.ui.mainscreen.MainScreenSettings.CardVisibility
import com.zalderia.ui.widgets.PagerTimerView
import com.zalderia.ui.widgets.infiniteviewpager.InfiniteScrollViewPager
import com.zalderia.ui.widgets.mainscreen_cardwidget.BaseCardWidget
import com.zalderia.ui.widgets.mainscreen_cardwidget.MainBonusCardWidget
import jp.wasabeef.blurry.Blurry
import kotlin.math.roundToInt

class MainScreenMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    /**
     * Раскладка с двумя карточками
     */
    private val secondCardLayoutFlag by lazy {
        (FeatureFlags.isGiftCardEnabled() && RegistrationStore.hasRegistrationPhone()) || RemoteConfig.hasModule("starBonuses")
    }

    /**
     * Используется для того, чтобы оповестить вьюпейджер о раскрытии/сворачивании
     *
     * @param Boolean developed
     */
    private var _onTouchCallback: ((Boolean) -> Unit)? = null

    /**
     * Inflated without attaching so that init can add it by hand; the resource comes from the
     * layout getter, which depends on the two-card flag.
     */
    private val motionLayout: MotionLayout =
        LayoutInflater.from(context).inflate(layout, this, false) as MotionLayout

    private val headerContainer: RelativeLayout
    private val viewPager: InfiniteScrollViewPager
    private val timerView: PagerTimerView
    private val bonusCardWidget: MainBonusCardWidget
    /**
     * Nullable because findViewById returns null when the inflated layout has no view with the
     * chosen id.
     */
    private val secondCardWidget: BaseCardWidget?

    /** Задает данные для отображения - список ресурсов картинок **/
    private val imageModels: List<Int> = listOf(
        R.drawable.banner
    )

    fun getImageModels() = imageModels

    fun getBonusCardWidget() = bonusCardWidget
    fun getSecondCardWidget() = secondCardWidget
    fun getTimerView() = timerView
    fun getViewPager() = viewPager
    /**
     * Returns the last state set by setState or by a card click.
     */
    fun getCurrentCardState() = currentState

    /**
     * The callback gets true when the cards expand and false when they collapse, and is called
     * from animateExpansion.
     */
    fun setOnTouchCallback(callback: ((Boolean) -> Unit)?) {
        _onTouchCallback = callback
    }

    /** В зависимости от количества баннеров, включаем таймер **/
    private var hasMultiplePages: Boolean = false
    /**
     * Starts at HIDE_ALL; the click handlers branch on this value to choose the next MotionLayout
     * state, so every transition must update it.
     */
    private var currentState: CardVisibility = CardVisibility.HIDE_ALL
    /**
     * True while the pager is blurred, so the blur is added only on a collapsed-to-expanded change
     * and removed only on the reverse change.
     */
    private var expanded: Boolean = false

    init {
        addView(motionLayout)
        headerContainer = motionLayout.findViewById(R.id.header_container)
        viewPager = motionLayout.findViewById(R.id.main_view_pager)
        timerView = motionLayout.findViewById(R.id.pager_timer_view)
        bonusCardWidget = motionLayout.findViewById(R.id.bonus_card_widget_main)
        // Uses the stars card id when the starBonuses module is present, otherwise the gift card
        // id.
        secondCardWidget =
            motionLayout.findViewById(
                if (RemoteConfig.hasModule("starBonuses"))
                    R.id.stars_card_widget_main
                else
                    R.id.gift_card_widget_main
            )

        // Показываем вторую карточку с задержкой
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Runs on the main looper 100 ms after construction; when no second card was found
                // this does nothing.
                secondCardWidget?.visibility = View.VISIBLE
            },
            100
        )


        setupClickListeners()
        // Must come after the view lookups, because it hides the timer, disables paging and sets
        // the heights through those fields.
        configureViewPager()
    }

    /**
     * Reads the lazy flag, so the feature checks run once per instance and later flag changes do
     * not switch the layout.
     */
    private fun useSecondCardLayout() = secondCardLayoutFlag

    private val layout: Int
        get() = if (useSecondCardLayout()) R.layout.mainscreen_cards_motion else R.layout.mainscreen_card_motion

    /**
     * Добавляет слушатель изменения состояния MotionLayout'а
     *
     * @param key ключ слушателя
     * @param action обратный вызов по завершении перехода
     */
    fun addTransitionListener(key: String, action: () -> Unit) {
        // Keeps the wrapper under the key so that removeTransitionListener can unregister the same
        // instance.
        transitionListeners[key] = TransitionActionListener(action)
        motionLayout.addTransitionListener(transitionListeners[key])
    }

    /**
     * Удаляет слушатель изменения состояния MotionLayout'а
     *
     * @param key ключ слушателя
     */
    fun removeTransitionListener(key: String) {
        // Reads the instance from the map before dropping the entry, since the MotionLayout must
        // be given the same object that was added.
        motionLayout.removeTransitionListener(transitionListeners[key])
        transitionListeners.remove(key)
    }

    // Переключение состояний MotionLayout'а
    fun setState(state: MainScreenSettings.CardVisibility) {
        // Jumps straight to the target by making it both the start and the end of the transition;
        // unlike the click handlers, it passes false as the second showBonusCardInfo argument.
        when (state) {
            CardVisibility.HIDE_ALL -> {
                animateExpansion(false)
                motionLayout.setTransition(R.id.hide_all_cards, R.id.hide_all_cards)
                currentState = CardVisibility.HIDE_ALL
                bonusCardWidget.showBonusCardInfo(false, false)
                secondCardWidget?.showBonusCardInfo(false, false)
            }

            // In the all-shown state only the second card shows its info, and the bonus card's
            // info is hidden.
            CardVisibility.SHOW_ALL -> {
                animateExpansion(true)
                motionLayout.setTransition(R.id.show_all_cards, R.id.show_all_cards)
                currentState = CardVisibility.SHOW_ALL
                bonusCardWidget.showBonusCardInfo(false, false)
                secondCardWidget?.showBonusCardInfo(true, false)
            }

            CardVisibility.SHOW_ONLY_BONUS_CARD -> {
                animateExpansion(true)
                motionLayout.setTransition(R.id.show_bonus_card, R.id.show_bonus_card)
                currentState = CardVisibility.SHOW_ONLY_BONUS_CARD
                bonusCardWidget.showBonusCardInfo(true, false)
                secondCardWidget?.showBonusCardInfo(false, false)
            }
        }
    }

    /**
     * developing is true for expanding and false for collapsing.
     */
    private fun animateExpansion(developing: Boolean) {
        // Runs at once only when the header has finished a layout and has none pending; otherwise
        // the same work waits for the header's next layout pass.
        if (ViewCompat.isLaidOut(headerContainer) && !headerContainer.isLayoutRequested) {
            if (developing) {
                if (!expanded)
                    // Posted through the view's handler with zero delay, so the blur, with radius
                    // 4 and a 350 ms fade, runs after this call returns.
                    handler.postDelayed({
                        Blurry.with(viewPager.context).radius(4).animate(350).onto(viewPager)
                    }, 0L)

                // Called on every expand request, even when the pager is already blurred.
                _onTouchCallback?.invoke(true)
            } else {
                if (expanded) {
                    handler.postDelayed({
                        Blurry.delete(viewPager)
                    }, 0L)
                }

                _onTouchCallback?.invoke(false)
            }

            // Set only after the checks above, so they compare against the previous value; two
            // expand calls in a row blur once.
            expanded = developing
            return
        }

        // Хедер ещё не разложен — выполняем после ближайшей раскладки
        headerContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // Same work as the immediate branch, but expanded is read when the layout happens, not
            // when animateExpansion was called.
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first so the work runs for one layout pass only.
                headerContainer.removeOnLayoutChangeListener(this)
                if (developing) {
                    if (!expanded)
                        handler.postDelayed({
                            Blurry.with(viewPager.context).radius(4).animate(350).onto(viewPager)
                        }, 0L)

                    _onTouchCallback?.invoke(true)
                } else {
                    if (expanded) {
                        handler.postDelayed({
                            Blurry.delete(viewPager)
                        }, 0L)
                    }

                    _onTouchCallback?.invoke(false)
                }

                expanded = developing
                return
            }
        })
    }

    /**
     * Holds the exact listener instances registered on motionLayout, keyed by names the caller
     * chooses.
     */
    private val transitionListeners = mutableMapOf<String, MotionLayout.TransitionListener>()

    private fun updateLayoutHeights(screenWidth: Int) {
        // Only the first image sets the header size.
        val aspectRatio = getImageAspectRatio(imageModels[0])
        // For example, a 1080 px screen and a 2:1 banner give a 540 px header.
        var headerHeight = (screenWidth / aspectRatio).roundToInt()

        val minHeaderHeight =
            resources.getDimensionPixelOffset(R.dimen.card_widget_height)
        // Clamped so the header is never shorter than the card widget height.
        headerHeight = if (headerHeight < minHeaderHeight) minHeaderHeight else headerHeight

        val cardTopOffset = resources.getDimensionPixelOffset(R.dimen.bonus_card_top_offset_in_motion_layout)
        // The timer strip counts only when the pager has more than one page.
        val timerHeight = if (hasMultiplePages) resources.getDimensionPixelOffset(R.dimen.timer_view_height) else 0
        val singleCardHeight =
            resources.getDimensionPixelOffset(R.dimen.bonus_card_minimized_height)
        // Room for the second card's minimized height, added only in the two-card layout.
        val extraHeight = if (useSecondCardLayout())
            resources.getDimensionPixelOffset(R.dimen.second_card_minimized_height)
        else 0

        // 1. Задаем отступ от верха, где заканчивается разделитель между header'ом - контентом и контейнером с двумя карточками
        motionLayout.findViewById<Guideline>(R.id.guideline_header_bottom)
            .setGuidelineBegin(headerHeight)
        // 2. Задаем отступ от верха, где начинается контент
        motionLayout.findViewById<Guideline>(R.id.guideline_content_top)
            .setGuidelineBegin(headerHeight - cardTopOffset)
        // 3. Задаем высоту motion layout
        motionLayout.layoutParams.height =
            headerHeight - cardTopOffset + singleCardHeight + extraHeight + timerHeight
    }

    /**
     * Divides the drawable's minimum width by its minimum height, so 1080 by 540 gives 2.0, and
     * returns 0f when no drawable is returned.
     */
    private fun getImageAspectRatio(@DrawableRes resId: Int): Float {
        val drawable: Drawable = ResourcesCompat.getDrawable(resources, resId, null) ?: return 0f
        return drawable.minimumWidth.toFloat() / drawable.minimumHeight
    }

    private fun configureViewPager() {
        // Прячем таймер на экране, если есть всего одно изображение для отображения
        if (imageModels.size < 2) {
            // With a single banner the timer is hidden and swiping is turned off.
            timerView.hide()
            viewPager.setScrollEnabled(false)
            hasMultiplePages = false
        } else {
            hasMultiplePages = true
        }

        // Runs after hasMultiplePages is set, because the height calculation reads it.
        updateLayoutHeights(getScreenWidth())
    }

    private fun setupClickListeners() {
        bonusCardWidget.setOnClickListener {
            // From hidden it expands to bonus-only, from all-shown it moves to bonus-only without
            // running expansion again since the cards are already open, and from bonus-only it
            // collapses.
            when (currentState) {
                CardVisibility.HIDE_ALL -> {
                    animateExpansion(true)
                    motionLayout.transitionToState(R.id.show_bonus_card)
                    currentState = CardVisibility.SHOW_ONLY_BONUS_CARD
                    bonusCardWidget.showBonusCardInfo(true)
                }
                CardVisibility.SHOW_ALL -> {
                    motionLayout.transitionToState(R.id.show_bonus_card)
                    currentState = CardVisibility.SHOW_ONLY_BONUS_CARD
                    bonusCardWidget.showBonusCardInfo(true)
                    secondCardWidget?.showBonusCardInfo(false)
                }
                CardVisibility.SHOW_ONLY_BONUS_CARD -> {
                    animateExpansion(false)
                    motionLayout.transitionToState(R.id.hide_all_cards)
                    currentState = CardVisibility.HIDE_ALL
                    bonusCardWidget.showBonusCardInfo(false)
                }
            }
        }

        // Same pattern for the second card: hidden goes to all-shown, all-shown collapses, and
        // bonus-only moves to all-shown without running expansion again.
        secondCardWidget?.setOnClickListener {
            when (currentState) {
                CardVisibility.HIDE_ALL -> {
                    animateExpansion(true)
                    motionLayout.transitionToState(R.id.show_all_cards)
                    currentState = CardVisibility.SHOW_ALL
                    secondCardWidget?.showBonusCardInfo(true)
                }
                CardVisibility.SHOW_ALL -> {
                    animateExpansion(false)
                    motionLayout.transitionToState(R.id.hide_all_cards)
                    currentState = CardVisibility.HIDE_ALL
                    secondCardWidget?.showBonusCardInfo(false)
                }
                CardVisibility.SHOW_ONLY_BONUS_CARD -> {
                    motionLayout.transitionToState(R.id.show_all_cards)
                    currentState = CardVisibility.SHOW_ALL
                    bonusCardWidget.showBonusCardInfo(false)
                    secondCardWidget?.showBonusCardInfo(true)
                }
            }
        }
    }

    /**
     * Width of the default display in pixels, read through WindowManager; it drives the header
     * height.
     */
    private fun getScreenWidth(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }
}
