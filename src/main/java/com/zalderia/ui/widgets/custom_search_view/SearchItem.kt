/*
 * Holds one row's text and whether the row comes from history.
 */
package com.zalderia.ui.widgets.custom_search_view

data class SearchItem(val name: String?, val isHistory: Boolean)
