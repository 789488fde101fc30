/*
 * Builds each BookingViewModel with the place id given to the factory, whatever model class is
 * requested.
 */
package com.zalderia.ui.booking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BookingViewModelFactory(
    private val placeId: Int
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BookingViewModel(placeId) as T
    }
}
