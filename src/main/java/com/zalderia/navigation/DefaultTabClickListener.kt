/*
 * Forwards a bottom-bar tab click to the host's navTabController with the tab data it was built
 * with. Returning true consumes the click. The view and menu arguments are not stored.
 */
package com.zalderia.navigation

import android.view.MenuItem
import com.zalderia.ui.widgets.NavigationMenuItems
import com.zalderia.ui.widgets.NavigationTabItem
import com.google.android.material.bottomnavigation.BottomNavigationView

internal class DefaultTabClickListener(
    private val navHost: NavHostActivity,
    @Suppress("unused")
    navigationView: BottomNavigationView,
    @Suppress("unused")
    menuItems: NavigationMenuItems,
    private val itemData: NavigationTabItem,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        navHost.navTabController.onMenuItemClick(itemData)
        return true
    }
}
