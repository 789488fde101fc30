/*
 * Holds the tab entries and the bottom menu labels as one value.
 */
package com.zalderia.ui.widgets

data class NavigationMenuItems(val tabItems: List<MenuItem2>, val bottomMenuItems: List<String>)
