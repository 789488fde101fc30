/*
 * Builds DeliveryMapViewModel with the given delivery address, which may be null; create ignores
 * the requested class and casts the result to it.
 */
package com.zalderia.ui.delivery.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalderia.staff.domain.delivery.DeliveryAddress

class DeliveryAddressViewModelFactory(
    private val deliveryAddress: DeliveryAddress?
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DeliveryMapViewModel(deliveryAddress) as T
    }
}
