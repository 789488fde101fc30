/*
 * Turns menu actions into screen changes. A change is one of three kinds: a NavController
 * destination or direction, a WebViewActivity, or an ACTION_VIEW intent for the system to handle.
 * onMenuItemClick branches on the item type. Items of type 0 are then matched by id against
 * RemoteConfig.moduleId values, and most of those branches log an analytics event before
 * navigating. Screens that need registration or login fall back to the user-unregistered
 * destination, which carries a message resource. All in-graph moves pass through navigateToId or
 * navigateToDirection, which do nothing when the controller already stands on the target.
 */
package com.zalderia.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.zalderia.App
import com.zalderia.MainNavDirections
import com.zalderia.RegistrationStore
import com.zalderia.analytics.GeneralEvent
import com.zalderia.app.RemoteConfig
import com.zalderia.settings.RemoteConfig as FeatureFlags
import com.zalderia.myautoservice.R
import com.zalderia.ui.webview.WebViewActivity
import com.zalderia.ui.widgets.MenuItem2

class MenuNavigator(private val activity: NavHostActivity, private val navController: NavController) {

    /**
     * Bank cards need a registration phone. Without one, the unregistered screen shows the
     * bank_card text.
     */
    fun navigateToBankCards() {
        if (RegistrationStore.hasRegistrationPhone()) {
            navigateToId(R.id.bankCards)
        } else {
            showMessage(R.string.bank_card)
        }
    }

    fun navigateToAbout() {
        navigateToId(R.id.about)
    }

    fun navigateToCardWallet() {
        navigateToDirection(MainNavDirections.actionGlobalToCardWallet())
    }

    fun navigateToBonuses() {
        navigateToId(R.id.bonuses)
    }

    fun navigateToRefer() {
        navigateToId(R.id.refer)
    }

    fun navigateToContacts() {
        navigateToId(R.id.contacts)
    }

    fun navigateToParking() {
        navigateToId(R.id.parking)
    }

    fun navigateToPlaces() {
        navigateToId(R.id.places)
    }

    fun navigateToStart() {
        navigateToDirection(MainNavDirections.actionGlobalToStart())
    }

    fun navigateToHistory() = navigateToDirection(MainNavDirections.toOperationHistory())

    /**
     * A null or empty url opens the in-app delivery screen. Any other url goes to the browser
     * through openExternalUrl. From dispatchMenuItem, the delivery event is logged there and once
     * more here.
     */
    fun navigateToDelivery(url: String?) {
        App.tracker?.logGeneralEvent(GeneralEvent.CLICK_DELIVERY_IN_MENU)
        if (url == null || url.isEmpty()) {
            navigateToDirection(MainNavDirections.actionGlobalToDelivery())
        } else {
            openExternalUrl(url)
        }
    }

    /**
     * The main destination always gets the argument bundle built by the activity.
     */
    fun navigateToMain() {
        navigateToId(R.id.main, activity.buildScreenArgs())
    }

    fun navigateToNews() = navigateToMain()

    fun navigateToCardInfo() {
        navigateToId(R.id.cardInfoFragment)
    }

    fun navigateToPlacesMap() {
        navigateToId(R.id.places_map)
    }

    /**
     * A non-empty complexId selects the in-app mall map. Otherwise the given title and link open
     * as a web link.
     */
    fun openShoppingCenterMap(title: String, link: String) {
        if (RemoteConfig.complexId.isNotEmpty()) {
            navigateToId(R.id.mollMapFragment)
        } else {
            navigateToLink(title, link)
        }
    }

    fun navigateToProfile() {
        if (activity.mainNavigator.isLoggedIn()) {
            navigateToId(R.id.profile)
        } else {
            showMessage(R.string.personal_account)
        }
    }

    fun openExternalGiftCard(url: String) {
        openExternalUrl(url)
    }

    fun navigateToMenuAll() {
        navigateToId(R.id.navigation_menu_all)
    }

    /**
     * The string resource id travels as the argument of the unregistered-user destination, which
     * displays it.
     */
    fun showMessage(messageTextRes: Int) {
        navigateToDirection(MainNavDirections.actionGlobalUserUnregistered(messageTextRes))
    }

    fun openWebView(title: String, url: String) {
        WebViewActivity.start(activity, title, url)
    }

    /**
     * The new-history flag wins over the bank-card flag. With both on, the card wallet opens. With
     * only bank cards on, card info opens. With neither, bonuses opens.
     */
    private fun openBonusCard() {
        if (activity.mainNavigator.isLoggedIn()) {
            if (FeatureFlags.isNewOperationHistoryEnabled()) {
                navigateToCardWallet()
            } else {
                if (FeatureFlags.isBankCardEnabled()) {
                    navigateToCardInfo()
                } else {
                    navigateToBonuses()
                }
            }
        } else {
            showMessage(R.string.bonus_card)
        }
    }

    /**
     * useCachedSession defaults to false, so most callers get an uncached session.
     */
    fun navigateToLink(
        title: String,
        link: String,
        useCachedSession: Boolean = false
    ) {
        navigateToDirection(
            MainNavDirections.actionGlobalToWebLink(
                title,
                link,
                useCachedSession
            )
        )
    }

    /**
     * Type 2 opens an in-app web view and type 1 hands the raw link to the system. Any other type
     * is ignored.
     */
    fun onMenuItemClick(item: MenuItem2) {
        when (item.type) {
            2 -> openTitledLink(item)
            0 -> dispatchMenuItem(item)
            1 -> openLinkItem(item)
        }
    }

    /**
     * Branches are tried in order, so if two module ids returned the same value the earlier branch
     * would win. An id matching no branch does nothing.
     */
    private fun dispatchMenuItem(item: MenuItem2) {
        when(item.id){
            RemoteConfig.moduleId("main") -> navigateToMain()
            RemoteConfig.moduleId("navigation_menu_all") -> navigateToMenuAll()
            RemoteConfig.moduleId("places") -> navigateToPlaces()
            RemoteConfig.moduleId("places_map") -> {
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_MAP_IN_MENU)
                navigateToPlacesMap()
            }
            RemoteConfig.moduleId("account") -> navigateToProfile()
            RemoteConfig.moduleId("news") -> navigateToNews()
            RemoteConfig.moduleId("history") -> navigateToHistory()
            RemoteConfig.moduleId("extraPayment") -> navigateToBankCards()
            RemoteConfig.moduleId("shopping_center_map") -> {
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_SHOPPING_CENTER_MAP_IN_MENU)
                openShoppingCenterMap(item.title, item.linkUrl)
            }
            RemoteConfig.moduleId("delivery") ->{
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_DELIVERY_IN_MENU)
                navigateToDelivery(item.linkUrl)
            }
            RemoteConfig.moduleId("okhtaLab") -> {
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_OKHTA_LAB_IN_MENU)
                navigateToLink(item.title, item.linkUrl)
            }
            RemoteConfig.moduleId("okhtaKids") -> {
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_OKHTA_KIDS_IN_MENU)
                navigateToLink(item.title, item.linkUrl)
            }
            RemoteConfig.moduleId("cinema") -> {
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_CINEMA_IN_MENU)
                navigateToLink(item.title, item.linkUrl, false)
            }
            RemoteConfig.moduleId("contacts") -> {
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_CONTACTS_IN_MENU)
                navigateToContacts()
            }
            RemoteConfig.moduleId("location") -> {
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_LOCATION_IN_MENU)
                navigateToLink(item.title, item.linkUrl)
            }
            RemoteConfig.moduleId("parking") -> {
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_PARKING_IN_MENU)
                navigateToParking()
            }
            RemoteConfig.moduleId("bonus_program") -> {
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_BONUS_PROGRAM_IN_MENU)
                navigateToLink(item.title, item.linkUrl)
            }
            RemoteConfig.moduleId("starBonuses") -> {
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_STARS_CATALOG_IN_MENU)
                navigateToLink(item.title, item.linkUrl)
            }
            RemoteConfig.moduleId("externalGiftCard") -> openExternalGiftCard(item.linkUrl)
            RemoteConfig.moduleId("about") -> {
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_ABOUT_IN_MENU)
                navigateToAbout()
            }
            RemoteConfig.moduleId("refer") -> {
                App.tracker?.logGeneralEvent(GeneralEvent.CLICK_REFER_IN_MENU)
                navigateToRefer()
            }
            RemoteConfig.moduleId("bonuses") -> openBonusCard()
            RemoteConfig.moduleId("qrPayment") -> {
                navigateToDirection(MainNavDirections.actionGlobalToQrPayment())
            }
        }
    }

    private fun openTitledLink(item: MenuItem2) {
        openWebView(item.title, item.linkUrl)
    }

    fun openExternalUrl(url: String) {
        var fullUrl = url
        if (!(fullUrl.startsWith("https://") || fullUrl.startsWith("http://"))){
            fullUrl = "http://$fullUrl"
        }
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl))
        activity.startActivity(browserIntent)
    }

    /**
     * The link is parsed as given, with no scheme added.
     */
    fun startViewIntent(linkUrl: String) {
        val menuIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
        activity.startActivity(menuIntent)
    }

    private fun openLinkItem(item: MenuItem2) {
        startViewIntent(item.linkUrl)
    }

    /**
     * When the current destination already has this id, the call returns without pushing a second
     * copy. A null current destination never matches, so navigation proceeds.
     */
    fun navigateToId(navId: Int, args: Bundle? = null) {
        val currentId = navController.currentDestination?.id
        if(currentId == navId) return
        navController.navigate(navId, args)
    }

    /**
     * The current destination id is compared with the direction's action id, not with the id of
     * the destination it leads to.
     */
    fun navigateToDirection(direction: NavDirections) {
        val currentId = navController.currentDestination?.id
        if(currentId == direction.actionId) return
        navController.navigate(direction)

    }

}
