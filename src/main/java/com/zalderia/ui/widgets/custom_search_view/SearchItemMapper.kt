/*
 * Turns delivery addresses into history rows using their location, and map suggestions into
 * non-history rows using their display text.
 */
package com.zalderia.ui.widgets.custom_search_view

import com.zalderia.staff.domain.delivery.DeliveryAddress
import com.yandex.mapkit.search.SuggestItem

fun List<DeliveryAddress>.mapToSearchItemsFromAddress() =
    map {
        SearchItem(it.location, true)
    }

fun List<SuggestItem>.mapToSearchItemsFromSuggest() =
    map {
        SearchItem(it.displayText, false)
    }
