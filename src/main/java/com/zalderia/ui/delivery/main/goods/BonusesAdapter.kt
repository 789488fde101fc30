/*
 * Shows two fixed cards in a horizontal list: a delivery-time card built from the deliveryTime
 * value and a discount card with a subtitle. The item list is filled once in init from
 * application-context strings and is not changed afterwards, so the item count is always two.
 * setupRecyclerView attaches the adapter together with a horizontal layout manager. Binding picks
 * each card's click callback by whether its subtitle is empty.
 */
package com.zalderia.ui.delivery.main.goods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.App
import com.zalderia.binding.ItemDeliveryBonusesInfoBinding
import com.zalderia.extensions.gone as hide
import com.zalderia.myautoservice.R

class BonusesAdapter(
    deliveryTime: Int,
    private val timeCardClicked: () -> Unit,
    private val discountCardClicked: () -> Unit
) : RecyclerView.Adapter<BonusesAdapter.BonusViewHolder>() {

    private val items = arrayListOf<BonusItem>()

    init {
        val context = App.appContext
        // getString formats deliveryTime into the delivery_time string, and the card gets no
        // subtitle.
        items.add(BonusItem(context.getString(R.string.delivery_time, deliveryTime)))
        items.add(
            BonusItem(
            text = context.getString(R.string.discount),
            subtitle = context.getString(R.string.delivery_default_discount)
        ))
    }

    fun setupRecyclerView(target: RecyclerView) {
        target.adapter = this
        target.layoutManager = LinearLayoutManager(
            target.context, LinearLayoutManager.HORIZONTAL, false
        )
    }

    override fun onBindViewHolder(holder: BonusViewHolder, position: Int) {
        val item = items[position]
        // The delivery time card is the one without a subtitle
        holder.bind(item, if (item.subtitle.isNullOrEmpty()) timeCardClicked else discountCardClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder {
        val binding =
            ItemDeliveryBonusesInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BonusViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class BonusViewHolder(
        private val binding: ItemDeliveryBonusesInfoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BonusItem, cardClicked: () -> Unit) {
            binding.infoItemText.text = item.text
            // This checks only for null, while onBindViewHolder also treats empty as missing; for
            // the two items built in init both checks agree.
            if (item.subtitle != null) {
                binding.bonusesItemText.text = item.subtitle
            } else {
                // Only the time card has no subtitle, so its second text line is hidden.
                binding.bonusesItemText.hide()
            }
            // The listener is set again on every bind, so a recycled holder calls the callback of
            // the card it now shows.
            binding.bonusesInfoRootCard.setOnClickListener {
                cardClicked.invoke()
            }
        }
    }
}
