/*
 * Hosts one NavController and adjusts the surrounding chrome whenever the destination changes.
 * setupNavGraph picks the start destination, passes screen arguments that depend on the login
 * state, and registers a listener. On every change that listener sets the keyboard mode, the
 * toolbar title and visibility, bottom bar visibility and the navigation icon.
 * setupBottomNavigation builds the bar once, either from a default menu or from configured tabs
 * plus a trailing More item, and records which destinations keep the bar visible. News and place
 * details open as full-screen dialog fragments, and the last one of each kind is kept so it can be
 * dismissed.
 */
package com.zalderia.navigation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.zalderia.app.RemoteConfig
import com.zalderia.extensions.resIdByName as getResourceId
import com.zalderia.app.SharedPrefsHolder
import com.zalderia.RegistrationStore
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.NewsItem
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.main.MainActivityViewModel
import com.zalderia.ui.mainscreen.MainScreenFragment
import com.zalderia.ui.widgets.FullScreenDialogFragment
import com.zalderia.ui.widgets.NavigationMenuItems
import com.zalderia.ui.widgets.NavigationTabItem
import com.zalderia.ui.widgets.NewsDialogFragment
import com.zalderia.ui.widgets.PlaceDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

abstract class NavHostActivity : BaseActivity() {

    /**
     * These hold the last news and place dialogs shown. Each showDetailDialog call replaces the
     * matching one, and dismissal does not clear them.
     */
    private var placeDialog: FullScreenDialogFragment? = null
    private var newsDialog: FullScreenDialogFragment? = null

    /**
     * Becomes true only at the end of setupNavGraph, after the graph is set and the listener is
     * registered.
     */
    var navigationReady = false
        private set

    protected abstract val bottomNavigationView: BottomNavigationView
    abstract val mainNavigator: MainActivityViewModel

    /**
     * Created on first read and resolves navController, so it must not be read before the layout
     * holding nav_host_fragment is set.
     */
    val navTabController by lazy {
        MenuNavigator(this, navController)
    }

    /**
     * Registered in setupNavGraph, it runs applyDestinationUi for each new destination.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        applyDestinationUi(destination.id)
    }

    /**
     * Looked up on first use from the nav_host_fragment view; Navigation.findNavController throws
     * if that view has no controller yet.
     */
    private val navController by lazy {
        Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    /**
     * Holds the item ids of configured tabs plus navigation_menu_all. It stays empty when the
     * default menu is used, and applyDestinationUi reads empty as showing the bar everywhere.
     */
    private var visibleTabIds = mutableSetOf<Int>()

    private fun applyDestinationUi(destinationId: Int) {
        // Full-screen destinations resize the window for the keyboard instead of panning it, and
        // they never show the bottom bar below.
        val isFullScreenDestination = destinationId in fullScreenDestinationIds
        window?.setSoftInputMode(
            if (isFullScreenDestination) {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            } else {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            },
        )

        try {
            val title = navController.currentDestination?.label
            // A null label clears the title instead of leaving the previous one.
            setToolbarTitleText(title ?: "")
        } catch (e: Exception) {
            // The title stays as it is when the label can't be read
        }

        // For example, with visibleTabIds holding places and navigation_menu_all, places shows the
        // bar while main hides it and gets a back icon; with an empty set, main would show the
        // bar.
        val shouldShowBottomBar = visibleTabIds.isEmpty() || visibleTabIds.contains(destinationId)

        if (shouldShowBottomBar && !isFullScreenDestination) {
            showBottomNavigation()
            updateNavigationIcon(null)
        } else {
            showBottomNavigation(false)
            // Success screens get a close icon and every other hidden-bar destination gets a back
            // icon. The exception is successfulPaymentFragment, which shows the bar again with no
            // icon.
            when (destinationId) {
                R.id.bookingSuccessFragment,
                R.id.shareGiftCardFragment,
                R.id.starsSuccessfulBuyFragment,
                -> {
                    updateNavigationIcon(R.drawable.ic_close)
                }

                R.id.successfulPaymentFragment -> {
                    showBottomNavigation()
                    updateNavigationIcon(null)
                }

                else -> updateNavigationIcon(R.drawable.ic_back)
            }
        }

        // Runs after the title is set, so for places the label is overridden by the configured
        // module title, or by the partners string when no menu item exists for that module.
        when (destinationId) {
            R.id.main,
            R.id.parkingCameraFragment,
            R.id.starsScannerFragment,
            R.id.introFragment,
            R.id.navigation_menu_all,
            R.id.authStartFragment,
            R.id.authCheckCodeFragment,
            R.id.authWithSocialFragment,
            R.id.qrPaymentOperationFragment,
            R.id.specialOffersFragment,
            R.id.starsShowcaseFragment,
            R.id.starsSuccessfulBuyFragment,
            R.id.deliveryGood,
            R.id.deliveryMain,
            R.id.deliverySuccess,
            R.id.qrPaymentFragmentScanner,
            R.id.delivery,
            R.id.starsGoodFragment,
            R.id.starsGetGoodFragment,
                -> showToolbar(false)

            R.id.places -> {
                setToolbarTitleText(
                    RemoteConfig.findMenuItemById(
                        RemoteConfig.getModuleIdHash("places"),
                    )?.title ?: getString(R.string.partners),
                )
                showToolbar()
            }

            else -> showToolbar()
        }
    }

    /**
     * Dismisses the last news and place dialogs shown, if any.
     */
    fun dismissDialogs() {
        newsDialog?.dismiss()
        placeDialog?.dismiss()
    }

    /**
     * Used as the start arguments in setupNavGraph. screenType is AUTHORIZED when a registration
     * phone is stored and NO_AUTHORIZED otherwise.
     */
    fun buildScreenArgs(): Bundle {
        return Bundle().apply {
            putSerializable(
                "screenType",
                if (RegistrationStore.hasRegistrationPhone()) {
                    MainScreenFragment.ScreenType.AUTHORIZED
                } else {
                    MainScreenFragment.ScreenType.NO_AUTHORIZED
                },
            )
        }
    }

    /**
     * Null when navHostFragmentManager is null; otherwise this is the first child fragment of the
     * nav host.
     */
    protected val baseFragment: Fragment?
        get() = navHostFragmentManager?.fragments?.get(0)

    protected fun setupBottomNavigation(menuItems: NavigationMenuItems) {
        val menu = bottomNavigationView.menu

        // A bar that already has items is left alone, so repeated calls keep the first menu and
        // its listeners.
        if (menu.size() > 0) {
            return
        }

        // No configured tabs, or more than four, falls back to the default menu. Four tabs plus
        // More makes five, the most BottomNavigationView accepts.
        if (menuItems.bottomMenuItems.isEmpty() || menuItems.bottomMenuItems.size > 4) {
            bottomNavigationView.inflateMenu(R.menu.m_bottom_default)
        } else {
            // Ids with no matching tab item are skipped. Each item's id is the id resource named
            // by its stringId, or Menu.NONE when there is none, so the id can match a graph
            // destination.
            menuItems.bottomMenuItems.forEach { menuItemId ->
                menuItems.tabItems.find { it.stringId == menuItemId }?.let { tabItem ->
                    val menuItem = menu.add(
                        /* groupId = */ Menu.NONE,
                        /* itemId = */ getResourceId(tabItem.stringId, "id") ?: Menu.NONE,
                        /* order = */ Menu.NONE,
                        /* title = */ tabItem.title,
                    )

                    menuItem.setIcon(tabItem.iconId)

                    // The listener is chosen by module hash: delivery and qrPayment tabs get their
                    // own classes and all others get the default one. Each of these forwards the
                    // tab to navTabController.
                    when {
                        tabItem.moduleIdHash == RemoteConfig.getModuleIdHash("delivery") -> {
                            menuItem.setOnMenuItemClickListener(
                                DeliveryTabClickListener(
                                    itemData = tabItem,
                                    navigationView = bottomNavigationView,
                                    navHost = this,
                                    menuItems = menuItems,
                                ),
                            )
                        }

                        tabItem.moduleIdHash == RemoteConfig.getModuleIdHash("qrPayment") -> {
                            // The qrPayment item keeps its icon but shows no label.
                            menuItem.title = ""
                            menuItem.setOnMenuItemClickListener(
                                QrPaymentTabClickListener(
                                    itemData = tabItem,
                                    navigationView = bottomNavigationView,
                                    navHost = this,
                                    menuItems = menuItems,
                                ),
                            )
                        }

                        else -> {
                            menuItem.setOnMenuItemClickListener(
                                DefaultTabClickListener(
                                    itemData = tabItem,
                                    navigationView = bottomNavigationView,
                                    navHost = this,
                                    menuItems = menuItems,
                                ),
                            )
                        }
                    }

                    // Only ids that resolve are recorded, so a tab without an id resource never
                    // keeps the bar visible.
                    getResourceId(tabItem.stringId, "id")?.let {
                        visibleTabIds.add(it)
                    }
                }
            }

            // When configured tabs are used, More is always appended last, with an id equal to the
            // navigation_menu_all destination.
            val menuItem = menu.add(
                /* groupId = */ Menu.NONE,
                /* itemId = */ R.id.navigation_menu_all,
                /* order = */ Menu.NONE,
                /* title = */ getString(R.string.more),
            )
            menuItem.setIcon(R.drawable.ic_menu_all)

            // The "More" item carries the hash of the navigation_menu_all module, so it routes to
            // the menu screen.
            val itemData = NavigationTabItem.builder()
                .setModuleIdHash(RemoteConfig.getModuleIdHash("navigation_menu_all"))
                .setTitle(getString(R.string.navigation_all_tabs))
                .build()

            menuItem.setOnMenuItemClickListener(
                MoreTabClickListener(
                    itemData = itemData,
                    navHost = this,
                    menuItems = menuItems,
                ),
            )

            visibleTabIds.add(R.id.navigation_menu_all)
        }

        // Add a QR code payment button
        if (RemoteConfig.hasModule("qrPayment")) {
            // The custom button is attached to the third item view, if the bar holds at least
            // three items.
            val menuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
            (menuView.getChildAt(2) as? BottomNavigationItemView)
                ?.addView(
                    LayoutInflater
                        .from(bottomNavigationView.context)
                        .inflate(R.layout.button_custom_navigation, menuView, false),
                )
        }

        // NavigationUI marks the item whose id matches the current destination, and the toolbar's
        // navigation button goes to onBackPressed.
        NavigationUI.setupWithNavController(bottomNavigationView, navController)
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The listener is added after setGraph, and NavController calls it at once for the current
     * destination, so the start screen's UI is applied too.
     */
    protected fun setupNavGraph() {
        val navGraph = navController.navInflater.inflate(R.navigation.main_graph)
        val startDestId = if (SharedPrefsHolder.isFirstStart()) {
            R.id.introFragment
        } else {
            R.id.main
        }
        navGraph.setStartDestination(startDestId)
        navController.setGraph(navGraph, buildScreenArgs())
        navController.addOnDestinationChangedListener(destinationListener)
        navigationReady = true
    }

    /**
     * A link the graph cannot match throws IllegalArgumentException; the error is logged and the
     * current screen stays.
     */
    fun navigateToDeepLink(deepLink: Uri) {
        try {
            navController.navigate(deepLink)
        } catch (e: IllegalArgumentException) {
            Log.e("AbstractNavActivity", "Failed to open fragment", e)
        }
    }

    /**
     * These destinations use ADJUST_RESIZE and always hide the bottom bar.
     */
    private val fullScreenDestinationIds = setOf(
        R.id.parkingCameraFragment,
        R.id.starsScannerFragment,
        R.id.qrPaymentFragmentScanner,
        R.id.introFragment,
        R.id.qrPaymentOperationFragment,
        R.id.qrPaymentToPay,
        R.id.qrPaymentInputAmount,
        R.id.parkingManualInputFragment,
        R.id.authStartFragment,
        R.id.authCheckCodeFragment,
        R.id.authWithSocialFragment,
        R.id.authRegistrationFragment,
    )

    /**
     * Dismisses any previously shown news dialog before opening the new one.
     */
    fun showNewsDetail(newsItem: NewsItem) {
        if (newsDialog != null || FullScreenDialogFragment.VisibilityState.CLOSED != null) {
            newsDialog?.dismiss()
        }

        showDetailDialog(newsItem)
    }

    fun showPlaceDetail(placeItem: Place) {
        if (placeDialog != null || FullScreenDialogFragment.VisibilityState.CLOSED != null) {
            placeDialog?.dismiss()
        }

        showDetailDialog(placeItem)
    }

    /**
     * Only NewsItem and Place are expected, since anything that is not a NewsItem is cast to
     * Place. The argument key and the dialog class follow that same choice.
     */
    private fun showDetailDialog(parcelable: Parcelable) {
        val isNews = parcelable is NewsItem

        val fullScreenDialog = Bundle().apply {
            if (isNews) {
                putParcelable("news_tag", parcelable as NewsItem)
            } else {
                putParcelable("places_tag", parcelable as Place)
            }
        }

        if (isNews) {
            showFullScreenDialog(NewsDialogFragment(), fullScreenDialog).let { newsDialog = it }
        } else {
            showFullScreenDialog(PlaceDialogFragment(), fullScreenDialog).let { placeDialog = it }
        }
    }

    /**
     * The arguments are set before show commits the transaction under the FullScreenDialog tag.
     * The same instance is returned so the caller can keep it for later dismissal.
     */
    private fun showFullScreenDialog(
        fullScreenDialog: FullScreenDialogFragment,
        bundle: Bundle,
    ): FullScreenDialogFragment {
        fullScreenDialog.setArguments(bundle)
        val transaction = supportFragmentManager.beginTransaction()
        fullScreenDialog.show(transaction, "FullScreenDialog")
        return fullScreenDialog
    }

    /**
     * Resolved only once: if the nav host fragment is missing on the first read, null is cached
     * for every later read.
     */
    protected val navHostFragmentManager: FragmentManager? by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager
    }

    fun showBottomNavigation(visible: Boolean = true) {
        bottomNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
