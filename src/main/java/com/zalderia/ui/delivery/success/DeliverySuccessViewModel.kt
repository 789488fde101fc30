/*
 * Adds no members of its own; all behaviour comes from BaseDeliveryViewModel.
 */
package com.zalderia.ui.delivery.success

import com.zalderia.delivery.BaseDeliveryViewModel

class DeliverySuccessViewModel: BaseDeliveryViewModel()
