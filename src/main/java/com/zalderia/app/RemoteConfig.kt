/*
 * Reads values the server stored in preferences, some as plain strings and most as JSON that Gson
 * parses on every call. Nothing is cached, so each getter and each property read reflects the
 * current stored value. Menu items are built from the modules list. Each module gets an icon from
 * its bottom-menu icon name, then its more-menu icon name, then its id. Modules with no icon are
 * dropped, and every menu lookup works on the list produced by that step. The preference manager
 * comes from Koin on first use.
 */
package com.zalderia.app

import android.text.TextUtils
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.AppPayments
import com.zalderia.staff.models.clonesmodels.ContactsModel
import com.zalderia.staff.models.clonesmodels.GiftStarBonusesModel
import com.zalderia.staff.models.clonesmodels.Module
import com.zalderia.staff.models.clonesmodels.OkhtaOnboardingPageModel
import com.zalderia.staff.models.clonesmodels.OpenHoursModel
import com.zalderia.staff.models.clonesmodels.ProfileExtraField
import com.zalderia.staff.models.clonesmodels.Tariff
import com.zalderia.staff.models.clonesmodels.TemporarilyClosedPartners
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.widgets.MenuItem2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object RemoteConfig : KoinComponent {
  /**
   * Resolved lazily by Koin, so a PreferenceManager definition must be registered before any
   * member here is used.
   */
  private val prefs: PreferenceManager by inject()

  fun hasExtraFields(): Boolean {
    return getExtraFields().isNotEmpty()
  }

  fun getModuleIdHash(moduleId: String): Int {
    // This is the integer id that findMenuItemById compares with each item's getItemId. The same
    // module id always gives the same number.
    return Math.abs(moduleId.hashCode())
  }

  fun getLocationMenuItem(): MenuItem2? {
    return findMenuItemById(getModuleIdHash("location"))
  }

  fun findMenuItemById(menuItemId: Int): MenuItem2? {
    // If several modules share an id, the last one in the modules list wins.
    return buildBottomMenuItems().lastOrNull { it.getItemId() == menuItemId }
  }

  fun getMenuItems(): List<MenuItem2> {
    val bottomMenuItems = mutableListOf<MenuItem2>()
    // Always returns a new mutable list, which is empty when no module produced an item.
    buildBottomMenuItems().let {
      if (it.isNotEmpty()) {
        bottomMenuItems.addAll(it)
      }
    }

    return bottomMenuItems
  }

  /**
   * Gson returns null for the empty default, so a missing key gives an empty list. Malformed JSON
   * is not caught here.
   */
  fun getParkingTariffs(): List<Tariff> {
    return Gson().fromJson<List<Tariff>>(
      prefs.getServerConfigValue("params/parkingTariffs", ""),
      object : TypeToken<List<Tariff>>() {}.type,
    )
      ?: emptyList()
  }

  fun getBrandName(): String {
    return prefs.getServerConfigValue("params/brandName", "")
  }

  fun getHomeTopBannerUrl(): String {
    return prefs.getServerConfigValue("params/homeTopBannerUrl", "")
  }

  fun getComplexId(): String {
    return prefs.getServerConfigValue("params/complexId", "")
  }

  fun getNetworkId(): Int? {
    // An empty or non-numeric value gives null. For example, "42" gives 42 and "" gives null.
    return prefs.getServerConfigValue("params/networkId", "").toIntOrNull()
  }

  fun getExtraFields(): List<ProfileExtraField> {
    return Gson().fromJson<List<ProfileExtraField>>(
      prefs.getServerConfigValue("extra_fields", ""),
      object : TypeToken<List<ProfileExtraField>>() {}.type,
    )
      ?: emptyList()
  }

  /**
   * Unlike the list getters, the JSON-object getters return null when the key is missing.
   */
  fun getStarBonuses(): GiftStarBonusesModel? {
    return Gson().fromJson<GiftStarBonusesModel>(
      prefs.getServerConfigValue("params/starBonuses", ""),
      object : TypeToken<GiftStarBonusesModel>() {}.type,
    )
  }

  fun getInAppPayments(): List<AppPayments> {
    return Gson().fromJson<List<AppPayments>>(
      prefs.getServerConfigValue("params/inAppPayment", ""),
      object : TypeToken<List<AppPayments>>() {}.type,
    )
      ?: emptyList()
  }

  fun getContacts(): ContactsModel? {
    return Gson().fromJson<ContactsModel>(
      prefs.getServerConfigValue("contacts", ""),
      object : TypeToken<ContactsModel>() {}.type,
    )
  }

  fun getOpenHours(): List<OpenHoursModel>? {
    return Gson().fromJson<List<OpenHoursModel>>(
      prefs.getServerConfigValue("openHours", ""),
      object : TypeToken<List<OpenHoursModel>>() {}.type,
    )
  }

  fun getOnboardingPages(): List<OkhtaOnboardingPageModel>? {
    return Gson().fromJson<List<OkhtaOnboardingPageModel>>(
      prefs.getServerConfigValue("onboarding", ""),
      object : TypeToken<List<OkhtaOnboardingPageModel>>() {}.type,
    )
  }

  fun hasModule(moduleId: String): Boolean {
    // TextUtils.equals also accepts null ids. If the modules list is missing, the result is false.
    return getModules()?.find {
      TextUtils.equals(it.id, moduleId)
    } != null
  }

  fun getTemporarilyClosed(): TemporarilyClosedPartners? {
    return Gson().fromJson<TemporarilyClosedPartners>(
      prefs.getServerConfigValue("temporarilyClosed", ""),
      object : TypeToken<TemporarilyClosedPartners>() {}.type,
    )
  }

  private fun getModules(): List<Module>? {
    return Gson().fromJson<List<Module>>(
      prefs.getServerConfigValue("modules", ""),
      object : TypeToken<List<Module>>() {}.type,
    )
  }

  fun getBottomMenuModules(): List<String> {
    return getStringList("bottomMenuModules") ?: emptyList()
  }

  fun getMoreMenuModules(): List<String> {
    return getStringList("moreMenuModules") ?: emptyList()
  }

  /**
   * Shared by both menu module lists, whose callers replace null with an empty list.
   */
  private fun getStringList(key: String): List<String>? {
    return Gson().fromJson<List<String>>(
      prefs.getServerConfigValue(key, ""),
      object : TypeToken<List<String>>() {}.type,
    )
  }

  private fun buildBottomMenuItems(): List<MenuItem2> {
    val menuItems = mutableListOf<MenuItem2>()
    getModules()?.forEach { module ->
      val iconRes: Int? =
        when {
          // Only the first present icon name is tried. A module with a bottom-menu name that is
          // not recognized gets a null icon and is dropped. It does not fall back to its more-menu
          // name or its id.
          module.bottomMenuIconName != null -> iconForTabBar(module.bottomMenuIconName as String)
          module.moreMenuIconName != null -> iconForTabBar(module.moreMenuIconName as String)
          else -> iconForModuleId(module.id)
        }

      // Modules with no resolvable icon are left out of every menu list and lookup.
      if (iconRes != null) {
        val builder = MenuItem2.builder()
        builder.type(0)
        builder.moduleId(module.id)
        builder.title(module.title)
        builder.link(module.link)
        builder.icon(iconRes)
        menuItems.add(builder.build())
      }
    }

    return menuItems
  }

  /**
   * A null id falls through to the else branch, giving null.
   */
  private fun iconForModuleId(moduleId: String?): Int? {
    return when (moduleId) {
      "account" -> R.drawable.ic_menu_account
      "places" -> R.drawable.ic_menu_partners
      "navigation_menu_all" -> R.drawable.ic_menu_all
      "places_map" -> R.drawable.ic_menu_map
      "okhtaLab" -> R.drawable.ic_okhta_lab
      "location" -> R.drawable.ic_okhta_location
      "qrPayment" -> R.drawable.ic_client_scan
      "okhtaKids" -> R.drawable.ic_okhta_kid
      "main" -> R.drawable.ic_menu_main
      "bonuses" -> R.drawable.ic_menu_bonuses
      "about" -> R.drawable.ic_menu_about
      "refer" -> R.drawable.ic_menu_referer
      "shops" -> R.drawable.ic_menu_shops
      "delivery" -> R.drawable.ic_menu_delivery
      "externalGiftCard" -> R.drawable.ic_external_gift_card
      "shopping_center_map" -> R.drawable.ic_menu_shopping_center
      "parking" -> R.drawable.ic_menu_parking
      "bonus_program" -> R.drawable.ic_menu_bonus_program
      "cinema" -> R.drawable.ic_film
      "contacts" -> R.drawable.ic_okhta_menu
      "starBonuses" -> R.drawable.ic_star_catalog
      else -> null
    }
  }

  /**
   * Only these three icon names resolve, and matching is exact and case-sensitive.
   */
  private fun iconForTabBar(tabBar: String): Int? {
    return when (tabBar) {
      "tab-bar-handshake" -> R.drawable.ic_menu_handshake
      "tab-bar-bag" -> R.drawable.ic_menu_shops
      "menu-contacts" -> R.drawable.ic_okhta_menu
      else -> null
    }
  }

  // The property forms and the short name the screens read these values under (the JVM names
  // keep the properties apart from the getters).
  fun moduleId(moduleId: String): Int = getModuleIdHash(moduleId)
  /**
   * Each property calls its getter on every read, so it reparses the stored JSON each time.
   */
  @get:JvmName("menuItemsValue") val menuItems: List<MenuItem2> get() = getMenuItems()
  @get:JvmName("bottomMenuModulesValue") val bottomMenuModules: List<String> get() = getBottomMenuModules()
  @get:JvmName("moreMenuModulesValue") val moreMenuModules: List<String> get() = getMoreMenuModules()
  @get:JvmName("complexIdValue") val complexId: String get() = getComplexId()
  @get:JvmName("networkIdValue") val networkId: Int? get() = getNetworkId()
  @get:JvmName("brandNameValue") val brandName: String get() = getBrandName()
  @get:JvmName("homeTopBannerUrlValue") val homeTopBannerUrl: String get() = getHomeTopBannerUrl()
  @get:JvmName("starBonusesValue") val starBonuses: GiftStarBonusesModel? get() = getStarBonuses()
  @get:JvmName("extraFieldsValue") val extraFields: List<ProfileExtraField> get() = getExtraFields()
  @get:JvmName("contactsValue") val contacts: ContactsModel? get() = getContacts()
  @get:JvmName("openHoursValue") val openHours: List<OpenHoursModel>? get() = getOpenHours()
  @get:JvmName("temporarilyClosedValue") val temporarilyClosed: TemporarilyClosedPartners? get() = getTemporarilyClosed()
  @get:JvmName("locationMenuItemValue") val locationMenuItem: MenuItem2? get() = getLocationMenuItem()
}
