/*
 * Runs the main screen: a motion layout holding a banner pager with a slide timer, a bonus card
 * widget and a second card widget, plus a tabbed news pager and a special offers banner.
 * setupListeners takes these views from the motion layout into fields and wires their callbacks.
 * setupViews observes the view model's LiveData and pushes loaded cards, offers and news into the
 * widgets. onStart loads data for authorized users and restores the saved motion state. After a
 * delay, it may show a spotlight hint over the second card. The view model holds the shared card
 * visibility and hint state.
 */
package com.zalderia.ui.mainscreen

import android.os.Bundle
import android.os.Handler
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.BannerEvent
import com.zalderia.analytics.GeneralEvent
import com.zalderia.analytics.models.BannerParams
import com.zalderia.auth.AuthState
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.camera.BaseFragment2
import com.zalderia.databinding.FragmentMainBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.Card
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.staff.models.mainscreen.MainScreenItemModel
import com.zalderia.ui.mainscreen.adapter.MainScreenPagerAdapter
import com.zalderia.ui.mainscreen.widget.StarCardWidgetBuilder as StarsHintTargetFactory
import com.zalderia.ui.mainscreen.CardWidgetParameters as TargetBounds
import com.zalderia.ui.stars.mygoods.MyStarGoodsFragment
import com.zalderia.ui.stars.scanner.StarsScannerFragment
import com.zalderia.ui.widgets.PagerTimerView
import com.zalderia.ui.widgets.infiniteviewpager.BannerAdapter
import com.zalderia.ui.widgets.infiniteviewpager.InfiniteScrollViewPager
import com.zalderia.ui.widgets.mainscreen_cardwidget.BaseCardWidget
import com.zalderia.ui.widgets.mainscreen_cardwidget.MainBonusCardWidget
import com.zalderia.ui.widgets.mainscreen_cardwidget.MainGiftCardWidget
import com.zalderia.ui.widgets.mainscreen_cardwidget.MainStarsCardWidget
import com.zalderia.app.AppUriBuilder
import com.zalderia.app.RemoteConfig
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialogWithDefaults
import com.zalderia.extensions.deleteBottomBarTransitions as clearBottomBarTransitions
import com.zalderia.extensions.getInDp as dpToPxInt
import com.zalderia.extensions.setScreenTouchable
import com.zalderia.extensions.setScreenUntouchable
import com.zalderia.extensions.setTopInset
import com.zalderia.app.showDoubleActionDialog as showAlertDialog
import com.zalderia.RegistrationStore as UserStorage
import com.takusemba.spotlight.Spotlight
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class MainScreenFragment : BaseFragment2(R.layout.fragment_main) {

    enum class ScreenType {
        NO_AUTHORIZED, AUTHORIZED
    }

    /**
     * Scoped to the main navigation graph, so the card visibility and hint state it keeps survive
     * while the user moves between destinations of that graph.
     */
    override val baseViewModel: MainScreenSettings by navGraphViewModels(R.id.main_graph)
    private val binding by viewBinding(FragmentMainBinding::bind)
    /**
     * The lateinit fields are assigned only in setupListeners; any method reading them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewPager: InfiniteScrollViewPager
    private lateinit var timerView: PagerTimerView
    private lateinit var bonusCardWidget: MainBonusCardWidget
    /**
     * Holds whatever widget the motion layout returns; the stars and gift card handlers each act
     * only when the cast to their widget type succeeds, so at most one set of callbacks takes
     * effect.
     */
    private var secondCardWidget: BaseCardWidget? = null
    private var transitionDialog: Spotlight? = null

    private var imageModels: List<Int> = emptyList()

    /**
     * Passed to createMainScreenItems to choose between the one-tab and two-tab fallback when no
     * news arrived.
     */
    private val singleItemList by lazy { "".isEmpty() }

    /**
     * The banner and its title are shown only while an offer exists; a null offer hides both.
     */
    private fun showSpecialOffersData(specialOffer: SpecialOffersItem?) {
        binding.specialOffersBanner.isVisible = specialOffer != null
        binding.specialOffersTitle.isVisible = specialOffer != null
    }

    private fun showStarsBottomSheet() {
        var brandName = RemoteConfig.brandName
        // An empty configured brand name falls back to the app name, which becomes the first
        // format argument of the stars message.
        if (brandName.length <= 0) {
            brandName = getString(R.string.app_name)
        }
        showSingleActionFragmentDialogWithDefaults(
            titleRes = R.string.stars,
            messageRes = R.string.message_stars_widget_dialog,
            messageArgs = arrayOf(brandName)
        )
    }

    /**
     * doOnPreDraw defers the work until the widget is laid out, so showRatePopup reads real parent
     * bounds instead of zeros. With all cards shown, the popup appears at once. Otherwise touch is
     * blocked, and after 300 ms a keyed transition listener is registered and the second card is
     * clicked. The listener shows the popup and restores touch when the motion layout reports its
     * transition.
     */
    private fun waitForLayout() {
        secondCardWidget?.doOnPreDraw {
            if (baseViewModel.getCardVisibility() == MainScreenSettings.CardVisibility.SHOW_ALL) {
                showRatePopup()
            } else {
                setScreenUntouchable()
                Handler().postDelayed({
                    // The user may have left the screen within the delay: its view is gone then.
                    if (view == null) return@postDelayed
                    binding.motionLayout.addTransitionListener("STARS_HINT_TRANSITION_LISTENER") {
                        showRatePopup()
                        setScreenTouchable()
                    }
                    secondCardWidget?.callOnClick()
                }, 300)
            }
        }
    }

    /**
     * The spotlight target uses the bounds of the card's parent FrameLayout; if the parent is not
     * a FrameLayout, every value falls back to 0. The spotlight is kept in transitionDialog, so
     * the close button, onPause and later calls can finish it.
     */
    private fun showRatePopup() {
        val x = (secondCardWidget?.parent as? FrameLayout)?.x?.toInt() ?: 0
        val y = (secondCardWidget?.parent as? FrameLayout)?.y?.toInt() ?: 0
        val width = (secondCardWidget?.parent as? FrameLayout)?.width ?: 0
        val height = (secondCardWidget?.parent as? FrameLayout)?.height ?: 0
        val contentView = StarsHintTargetFactory.createStarCardWidget(
            requireContext(),
            starCardWidgetParams = TargetBounds(x, y, width, height),
            closeButtonClickListener = {
                transitionDialog?.finish()
                baseViewModel.dismissStarHint()
            }
        )
        val builder = Spotlight.Builder(requireActivity())
        builder.setTargets(contentView)
        builder.setBackgroundColorRes(R.color.black85alpha)
        // A zero duration makes the dimmed overlay appear and vanish without animation.
        builder.setDuration(0L)
        transitionDialog = builder.build()
        transitionDialog?.start()
    }

    private fun setSecondCardWidgetHandlers(){
        (secondCardWidget as? MainStarsCardWidget)?.bindCallbacks(
            this::openStarsScannerFragment,
            this::openStarsShowcaseFragment,
            this::openStarsGoodsFragment,
            this::openAuth,
            this::showStarsBottomSheet
        )
    }

    /**
     * Chosen once, when listeners are set up: an authorized user gets the card click, and a guest
     * gets both create and already-have buttons leading to the start of authorization.
     */
    private fun updateBonusCardHandlers() {
        val binding = bonusCardWidget

        if (AuthState.isAuthorized()) {
            binding.setCardWidgetClicked {
                onCardWidgetClick()
            }
        } else {
            binding.setCreateCardClickCallback {
                openAuth()
            }
            binding.setAlreadyHaveCardClickCallback {
                openAuth()
            }
        }
    }

    private fun setupGiftCardHandlers() {
        (secondCardWidget as? MainGiftCardWidget)?.bindCallbacks(
            this::openGiftCardFragment,
            this::openGiftCardCreatingFragment,
            this::openGiftCardChangeFragment
        )
    }

    /**
     * A null or empty news list falls back to tabs with empty content, so the pager and tabs are
     * never left without pages.
     */
    private fun setupPagerWithNews(news: List<MainScreenItemModel>?) {
        val viewPager = binding.mainContentViewPager
        val fragmentManager = childFragmentManager

        val magazineViewModels = news?.takeIf { it.isNotEmpty() } ?: createMainScreenItems(singleItemList)

        viewPager.adapter = MainScreenPagerAdapter(fragmentManager, magazineViewModels)
        binding.tabs.setupWithViewPager(viewPager)
    }

    /**
     * The timer and pager drive each other. The timer's current slide LiveData scrolls the pager,
     * and pageChangeCallback reports swiped pages back to the timer. The previous and next buttons
     * move only the timer, and the pager follows through the LiveData. Touching a banner pauses
     * the timer until the touch ends.
     */
    private fun setupTimerAndViewPager() {
        timerView.setMaxSlideCount(imageModels.size)

        viewPager.setAdapter(BannerAdapter(imageModels, {
            openBannerLink(it)
        }, {
            onTouch(it)
        }))

        viewPager.addPageChangeCallback(pageChangeCallback)

        timerView.getCurrentSlideLiveData().observe(viewLifecycleOwner) {
            viewPager.setCurrentItem(it, true)
        }

        timerView.binding.previousButton.setOnClickListener {
            timerView.previousSlide()
        }

        timerView.binding.nextButton.setOnClickListener {
            timerView.nextSlide()
        }

        timerView.startTimer()
    }

    /**
     * A destination unknown to the current navigation state raises IllegalArgumentException, which
     * is caught here so the click simply does nothing.
     */
    private fun onCardWidgetClick() {
        try {
            if (UserStorage.hasRegistrationPhone()) {
                navigateToFragment(R.id.cardInfoFragment)
            } else {
                navigateToFragment(R.id.bonuses)
            }
        } catch (e: IllegalArgumentException) {
        }
    }

    private fun onTouch(isTouched: Boolean) {
        timerView.setTimerIsPaused(isTouched)
    }

    private fun openAuth() {
        navigator.navigateToStart()
    }

    /**
     * Every banner position opens the same configured URL, and only when it is a valid URL and the
     * cards are hidden; the position goes only to the analytics event.
     */
    private fun openBannerLink(position: Int) {
        val homeTopBannerUrl = RemoteConfig.homeTopBannerUrl
        if (URLUtil.isValidUrl(homeTopBannerUrl) && baseViewModel.getCardVisibility() == MainScreenSettings.CardVisibility.HIDE_ALL) {
            App.analytics?.logBannerEvent(BannerEvent.CLICK_BANNER_ON_MAIN_SCREEN, BannerParams(position))
            openUrl(homeTopBannerUrl)
        }
    }

    private fun openGiftCardFragment() {
        // Does nothing while no gift card is selected in the view model.
        baseViewModel.getSelectedGiftCard()?.let {
            navigateToDirection(MainScreenDirections.actionToMyCard(giftCard = it))
        }
    }

    private fun openGiftCardCreatingFragment() {
        navigateToDirection(MainScreenDirections.actionToGiftCardCreating())
    }

    private fun openGiftCardChangeFragment() {
        navigateToDirection(MainScreenDirections.actionToChooseGiftCard())
    }

    private fun openStarsScannerFragment() {
        navigateToDeepLink(AppUriBuilder.buildAppUri(StarsScannerFragment::class))
    }


    private fun openStarsShowcaseFragment() {
        App.analytics?.logGeneralEvent(GeneralEvent.CLICK_STARS_CATALOG_ON_MAIN_SCREEN)
        navigateToDirection(MainScreenDirections.actionToStarsShowcase())
    }

    private fun openStarsGoodsFragment() {
        // Without a loaded bonus card carrying a phone, the click is ignored; otherwise the phone
        // is passed as a deep link query parameter.
        val phone = baseViewModel.bonusCardLiveData.value?.data?.phone
        phone?.let {
            navigateToDeepLink(AppUriBuilder.buildAppUri(MyStarGoodsFragment::class, "phoneNumber" to phone))
        }
    }

    /**
     * Swaps the news pager with its shimmer placeholder; the default shows the placeholder.
     */
    private fun setLoading(isLoading: Boolean = true) {
        binding.mainContentViewPager.isVisible = !isLoading
        binding.mainScreenContentShimmer.root.isVisible = isLoading
    }

    /**
     * Only the SHOW_STARS state starts the hint sequence; every other state leaves the screen as
     * it is.
     */
    private fun onCardVisibilityChanged(cardVisibility: MainScreenSettings.StarHintState) {
        when (cardVisibility) {
            MainScreenSettings.StarHintState.SHOW_STARS -> waitForLayout()
            else -> {
            }
        }
    }

    private fun createMainScreenItems(singleItemList: Boolean): List<MainScreenItemModel> =
        if (singleItemList)
            listOf(MainScreenItemModel(getString(R.string.news), emptyList()))
        else
            listOf(
                MainScreenItemModel(getString(R.string.news), emptyList()),
                MainScreenItemModel(getString(R.string.cinema), emptyList())
            )

    private fun fillNewsAndKaroModelData(news: List<MainScreenItemModel>){
        setLoading(false)
        setupPagerWithNews(news)
    }

    /**
     * The shadow state follows the collapse: with a scroll range of 200, an offset of -200 gives a
     * difference of 0, so the collapsed elevation and a 24 dp margin apply. An offset of -50 gives
     * -150, so the expanded values and 16 dp apply.
     */
    private fun setupAppBar() {
        binding.mainAppbar.setExpanded(true)
        binding.mainAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout != null) {
                val shadowVisibilityDiff = abs(verticalOffset) - appBarLayout.totalScrollRange
                if (shadowVisibilityDiff == 0) {
                    binding.mainAppbar.elevation = resources.getDimension(R.dimen.main_appbar_elevation_collapsed)
                    binding.specialOffersBanner.setShadowMarginBottom(
                        context?.dpToPxInt(24) ?: 0
                    )
                } else {
                    binding.mainAppbar.elevation = resources.getDimension(R.dimen.main_appbar_elevation_expanded)
                    binding.specialOffersBanner.setShadowMarginBottom(
                        context?.dpToPxInt(16) ?: 0
                    )
                }
            }
        })
    }

    /**
     * Held in a field so the same instance added in setupTimerAndViewPager can be removed in
     * onDestroyView.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            timerView.setOpenSlide(position)
        }
    }

    override fun onDestroyView() {
        viewPager.removePageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Restores touch in case the hint sequence blocked the screen and its transition listener
        // never ran before the user left.
        setScreenTouchable()
    }

    override fun onStart() {
        super.onStart()
        // Cards and offers load only for authorized users; a change in the rate popup preferences
        // reloads the bonus card.
        if (AuthState.isAuthorized()) {
            with(baseViewModel) {
                loadBonusCard()
                loadGiftCard()
                loadSpecialOffers()
                ratePopupPrefsChanged.observe(viewLifecycleOwner){
                    loadBonusCard()
                }
            }
        }
        // Restores the card layout saved by the scene transition listener; the star hint check is
        // posted 300 ms later to let that state settle first.
        binding.motionLayout.setState(baseViewModel.getCardVisibility())
        Handler().postDelayed({
            onCardVisibilityChanged(baseViewModel.getStarHintState())
        }, 300)
    }

    override fun onPause() {
        // Removes the spotlight overlay so it does not stay over the activity after the screen is
        // left.
        transitionDialog?.finish()
        super.onPause()
    }

    override fun setupViews() {
        with(baseViewModel) {
            getMainScreenItems().observe(viewLifecycleOwner, this@MainScreenFragment::fillNewsAndKaroModelData)
            getLoadingEvents().observe(viewLifecycleOwner, EventObserver { data ->
                updateUi(data,
                    loadingAction = {
                    }, successAction = { },
                    errorAction = { }
                )
            })
            getSpecialOfferLiveData().observe(viewLifecycleOwner){ specialOffer ->
                showSpecialOffersData(specialOffer)
            }
            // Loading shows the shimmer on the bonus card. Success fills both widgets only for a
            // non-null card that reports it was found; the star count is truncated to Int. A
            // connection error shows a toast, and a server error offers a dialog whose retry calls
            // loadBonusCard again.
            bonusCardLiveData.observe(viewLifecycleOwner) { bonusInfo ->
                updateUi(bonusInfo, loadingAction = {
                    bonusCardWidget.enableShimmer()
                }, successAction = { card ->
                    bonusCardWidget.enableShimmer(false)
                    if (card != null && card.cardIsFound()) {
                        bonusCardWidget.setupData(card)
                        (secondCardWidget as? MainStarsCardWidget)?.updateStats(starsCount = card.stars.toInt(), goodsCount = card.starGoodsCount)
                    }
                }, errorAction = { error ->
                    bonusCardWidget.enableShimmer(false)
                    handleCustomException(error, {
                        showToastMessage(getString(R.string.error_connection))
                    }, { _, _ ->
                        showAlertDialog(
                            messageRes = R.string.error_bonus_card_loading_server,
                            positiveTextRes = R.string.action_try_again,
                            negativeTextRes = R.string.action_close,
                            positiveAction = { baseViewModel.loadBonusCard() },
                            negativeAction = { }
                        )
                    })
                })
            }
            // The selected gift card is bound with the size of the loaded list, which is null when
            // the list is null.
            getGiftCardsLiveData().observe(viewLifecycleOwner) { data ->
                updateUi(data, loadingAction = {
                    secondCardWidget?.enableShimmer()
                }, successAction = {
                    (secondCardWidget as? MainGiftCardWidget)?.bindCard(getSelectedGiftCard(), it?.size)
                    secondCardWidget?.enableShimmer(false)
                }, errorAction = { error ->
                    handleCustomException(error, {
                        // A connection error shows a message, and a server error offers a retry
                        // to the user. The last branch binds the widget with no card.
                        showToastMessage(getString(R.string.error_connection))
                    }, { _, _ ->
                        showAlertDialog(
                            messageRes = R.string.error_server,
                            positiveTextRes = R.string.action_try_again,
                            negativeTextRes = R.string.action_close,
                            positiveAction = { baseViewModel.loadGiftCard() },
                            negativeAction = { }
                        )
                    }, {
                        (secondCardWidget as? MainGiftCardWidget)?.bindCard(null)
                    })
                    secondCardWidget?.enableShimmer(false)
                })
            }
            // Once the rate popup is reported as shown, the keyed hint listener is removed, so
            // later card transitions do not show it again.
            getRatePopupShownLive().observe(viewLifecycleOwner) {
                binding.motionLayout.removeTransitionListener("STARS_HINT_TRANSITION_LISTENER")
            }
        }
    }

    override fun setupListeners() {
        binding.specialOffersBanner.setOnClickListener {
            // A missing offer or id returns before logging, so no event is recorded for a click
            // that cannot navigate.
            val id = baseViewModel.getSpecialOffer()?.id ?: return@setOnClickListener
            App.analytics?.logGeneralEvent(GeneralEvent.CLICK_SPECIAL_OFFERS_BUTTON)
            navigateToDirection(MainScreenDirections.actionToSpecialOffers(id.toLong()))
        }
        val motionLayout = binding.motionLayout
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { _, insets ->
            binding.mainCollapsing.setTopInset(-insets.systemWindowInsetTop)
            insets
        }
        // These assignments must come before setupTimerAndViewPager and the handler setup below,
        // which read the lateinit fields.
        viewPager = motionLayout.getViewPager()
        timerView = motionLayout.getTimerView()
        bonusCardWidget = motionLayout.getBonusCardWidget()
        secondCardWidget = motionLayout.getSecondCardWidget()
        imageModels = motionLayout.getImageModels()
        motionLayout.setOnTouchCallback { onTouch(it) }
        // Saves the card state after each scene transition, which onStart passes back to the
        // motion layout.
        motionLayout.addTransitionListener("SCENE_TRANSITION_LISTENER") {
            baseViewModel.setCardVisibility(motionLayout.getCurrentCardState())
        }

        with(baseViewModel) {
            loadMainScreenContent(getString(R.string.news), getString(R.string.cinema))
        }
        // The shimmer stays until fillNewsAndKaroModelData receives the main screen items and
        // hides it.
        setLoading()
        setupAppBar()
        updateBonusCardHandlers()
        setupGiftCardHandlers()
        setupTimerAndViewPager()
        setSecondCardWidgetHandlers()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it happens once per fragment instance rather than on each view
        // creation.
        clearBottomBarTransitions()
    }
}
