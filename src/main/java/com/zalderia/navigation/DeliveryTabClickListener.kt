/*
 * Handles clicks on the delivery tab by passing its tab data to the host's navTabController, and
 * returns true to consume the click. Neither the view nor the menu items are kept.
 */
package com.zalderia.navigation

import android.view.MenuItem
import com.zalderia.ui.widgets.NavigationMenuItems
import com.zalderia.ui.widgets.NavigationTabItem
import com.google.android.material.bottomnavigation.BottomNavigationView

internal class DeliveryTabClickListener(
    private val navHost: NavHostActivity,
    @Suppress("unused")
    navigationView: BottomNavigationView,
    menuItems: NavigationMenuItems,
    private val itemData: NavigationTabItem,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        navHost.navTabController.onMenuItemClick(itemData)
        return true
    }
}
