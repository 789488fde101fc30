/*
 * Backs a RecyclerView of delivery time slots shown as radio rows, with one row selected at a
 * time. Setting timeSlots redraws the whole list, while selectedPosition is an observable index
 * whose changes redraw only the old and new rows. A row click sends the raw slot string to
 * onTimeChanged and then moves the selection. selectMatching picks a slot from outside text, and
 * getSelectedTime returns the chosen slot in display form.
 */
package com.zalderia.ui.delivery.main.goods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.App
import com.zalderia.app.formatDeliveryTime
import com.zalderia.binding.ItemDeliveryTimeBinding
import com.zalderia.myautoservice.R
import kotlin.properties.Delegates

internal class DeliveryTimeAdapter(
    private val onTimeChanged: (String) -> Unit
) : RecyclerView.Adapter<DeliveryTimeAdapter.TimeViewHolder>() {
    /**
     * Replacing the list redraws every row but leaves selectedPosition as it was.
     */
    var timeSlots: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Rows are redrawn only when the new index falls inside timeSlots.
     */
    private var selectedPosition: Int by Delegates.observable(0) { _, old, new ->
        if (timeSlots.size > new && 0 <= new) {
            notifyItemChanged(old)
            notifyItemChanged(new)
        }
    }

    /**
     * Null data counts as empty text, which every slot contains; when several slots match, the
     * last one wins.
     */
    fun selectMatching(data: String?) {
        timeSlots.forEach {
            if (trimSuffix(it).contains(trimSuffix(data ?: ""))) {
                selectedPosition = timeSlots.indexOf(it)
            }
        }
    }

    /**
     * Needs a non-empty timeSlots, because the selected index starts at 0.
     */
    fun getSelectedTime(): String {
        return translateTime(timeSlots[selectedPosition])
    }

    /**
     * The coming_soon text passes through unchanged; every other slot goes through
     * formatDeliveryTime.
     */
    private fun translateTime(time: String): String {
        return when (time) {
            App.getInstance().getString(R.string.coming_soon) -> time
            else -> time.formatDeliveryTime()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = ItemDeliveryTimeBinding.inflate(inflater, parent, false)
        return TimeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        if (position in 0 until timeSlots.size) {
            holder.bind(
                timeSlots[position],
                position == selectedPosition,
                position,
                onTimeChanged
            )
        }
    }

    override fun getItemCount(): Int = timeSlots.size

    /**
     * Drops the last three characters of any string longer than three, so 10:00:00 becomes 10:00
     * before matching.
     */
    private fun trimSuffix(value: String): String {
        return when (value.length > 3) {
            true -> value.substring(0, value.length - 3)
            false -> value
        }
    }

    inner class TimeViewHolder(
        private val viewBinding: ItemDeliveryTimeBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(
            time: String,
            isSelected: Boolean,
            position: Int,
            onTimeChanged: (String) -> Unit
        ) {
            viewBinding.deliveryTimeItem.text = translateTime(time)
            viewBinding.deliveryTimeRadio.isChecked = isSelected

            // The callback gets the untranslated slot, and position is the value captured when the
            // row was bound.
            viewBinding.root.setOnClickListener {
                onTimeChanged(time)
                selectedPosition = position
            }
        }
    }
}
