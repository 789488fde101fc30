/*
 * Common base for the placeholder and filled address cards, letting DeliveryAddressAdapter bind
 * either through one bind signature.
 */
package com.zalderia.ui.delivery.checkout.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.staff.domain.delivery.DeliveryAddress

abstract class AddressViewHolder(
    itemView: View
): RecyclerView.ViewHolder(itemView) {
    abstract fun bind(address: DeliveryAddress?, position: Int, isSelected: Boolean)
}
