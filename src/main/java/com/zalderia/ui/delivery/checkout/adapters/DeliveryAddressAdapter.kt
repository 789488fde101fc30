/*
 * Shows delivery addresses as a horizontal list whose first row is a placeholder card and whose
 * other rows are real addresses. setAddressesWithPlaceholder inserts a null at index 0,
 * getItemViewType maps index 0 to the empty card and every other index to the filled card, and
 * onCreateViewHolder builds the matching holder. Each data update reports the first real address
 * to onDataRefresh before a full redraw.
 */
package com.zalderia.ui.delivery.checkout.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.ItemDeliveryEmptyAddressBinding
import com.zalderia.binding.ItemDeliveryFilledAddressBinding
import com.zalderia.staff.domain.delivery.DeliveryAddress
import com.zalderia.ui.delivery.checkout.viewholders.AddressViewHolder
import com.zalderia.ui.delivery.checkout.viewholders.EmptyAddressViewHolder
import com.zalderia.ui.delivery.checkout.viewholders.FilledAddressViewHolder
import kotlin.properties.Delegates

class DeliveryAddressAdapter(
    private val itemClicked: (DeliveryAddress?, Int) -> Unit,
    private val editClicked: (DeliveryAddress) -> Unit,
    private val onDataRefresh: (DeliveryAddress?) -> Unit
): RecyclerView.Adapter<AddressViewHolder>(){
    private var addresses = listOf<DeliveryAddress?>()
    /**
     * Starts at 1, the first real address after the placeholder. The new value is stored even when
     * it falls outside the list; only the redraw of the old and new rows is skipped then.
     */
    private var selectedPosition by Delegates.observable(1) { _, oldPos, newPos ->
        if (newPos < 0 || addresses.size <= newPos) return@observable
        notifyItemChanged(oldPos)
        notifyItemChanged(newPos)
    }

    fun attachToRecyclerView(target: RecyclerView){
        target.adapter = this
        target.layoutManager = LinearLayoutManager(target.context, LinearLayoutManager.HORIZONTAL, false)
    }

    // Index 0 holds the empty-address placeholder
    fun getSelectedAddress() = addresses.getOrNull(1) ?: DeliveryAddress()

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        if (position < 0 || addresses.size <= position) return
        holder.bind(addresses.getOrNull(position), position, position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType){
            0 -> EmptyAddressViewHolder(
                ItemDeliveryEmptyAddressBinding.inflate(inflater, parent, false),
                itemClicked
            )
            1 -> FilledAddressViewHolder(
                ItemDeliveryFilledAddressBinding.inflate(inflater, parent, false),
                itemClicked, editClicked
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    fun setAddressesWithPlaceholder(addresses: List<DeliveryAddress>){
        // For input [A, B] the list becomes [null, A, B], giving three rows with view types 0, 1,
        // 1.
        val tempList = addresses.toMutableList<DeliveryAddress?>()
        tempList.add(0, null)
        updateAddresses(tempList)
    }

    private fun updateAddresses(newAddresses: List<DeliveryAddress?>){
        addresses = newAddresses
        // Passes the first real address, or null when the given list has no real address.
        onDataRefresh.invoke(addresses.getOrNull(1))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0){
            0
        } else 1
    }
}
