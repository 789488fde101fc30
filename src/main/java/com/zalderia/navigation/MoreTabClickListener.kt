package com.zalderia.navigation

import android.view.MenuItem
import com.zalderia.ui.widgets.NavigationMenuItems
import com.zalderia.ui.widgets.NavigationTabItem

/**
 * Click listener for the appended "More" item, whose data carries the navigation_menu_all module.
 */
internal class MoreTabClickListener(
    private val navHost: NavHostActivity,
    @Suppress("unused")
    menuItems: NavigationMenuItems,
    private val itemData: NavigationTabItem,
) : MenuItem.OnMenuItemClickListener {

    /**
     * Returning true consumes the click, leaving navigation to navTabController.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        navHost.navTabController.onMenuItemClick(itemData)
        return true
    }
}
