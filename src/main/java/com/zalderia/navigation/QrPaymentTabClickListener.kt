/*
 * Handles clicks on the qrPayment tab, whose label setupBottomNavigation blanks, by handing its
 * tab data to the host's navTabController and returning true to consume the click.
 */
package com.zalderia.navigation

import android.view.MenuItem
import com.zalderia.ui.widgets.NavigationMenuItems
import com.zalderia.ui.widgets.NavigationTabItem
import com.google.android.material.bottomnavigation.BottomNavigationView

internal class QrPaymentTabClickListener(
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
