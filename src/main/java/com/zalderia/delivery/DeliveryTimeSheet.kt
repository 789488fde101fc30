/*
 * Builds and shows a bottom sheet for picking a delivery time slot. Slots come from BookingDates
 * between 11:00 and 22:30 at the given interval, optionally led by a "coming soon" entry, and feed
 * a DeliveryTimeAdapter. Picking a slot goes through TimeSelectionHandler, which updates the shown
 * time and forwards the raw choice to the caller; tapping the time label goes through
 * TimeViewClickListener, which refreshes the label and shows or hides the slot list.
 */
package com.zalderia.delivery

import android.view.View
import com.zalderia.app.BookingDates
import com.zalderia.dialogs.showBottomSheetWhenReady
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.visible as show
import com.zalderia.app.formatDeliveryTime
import com.zalderia.binding.PopupDeliveryConditionsBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment2
import com.zalderia.ui.delivery.main.goods.DeliveryTimeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class DeliveryTimeSheet(layoutId: Int) : BaseFragment2(layoutId) {

    fun showTimeSelection(
        interval: Int, sum: Int, initialTime: String, isSoon: Boolean,
        onTimeChanged: (time: String) -> Unit
    ) {
        // Declared before the listeners so the ready button can close the dialog; it stays null
        // until showBottomSheetWhenReady returns, hence the safe call on dismiss.
        var popup: BottomSheetDialog? = null

        val popupBinding = PopupDeliveryConditionsBinding.inflate(layoutInflater, null, false)

        val adapter = DeliveryTimeAdapter(
            TimeSelectionHandler(
                popupBinding,
                getString(R.string.coming_soon)
            ) { time -> onTimeChanged(time) }
        )

        // The today and tomorrow strings are handed to getAvailableSlots alongside the interval,
        // and the result is copied into a mutable list so an entry can be prepended.
        val list = BookingDates.getAvailableSlots(
            "11:00", "22:30", interval,
            listOf(getString(R.string.today), getString(R.string.tomorrow))
        ).toMutableList().apply {
            // The "coming soon" option goes first in the list
            if (isSoon) add(0,getString(R.string.coming_soon))
        }
        adapter.timeSlots = list
        popupBinding.timeRecycler.adapter = adapter
        // An empty initialTime skips matching, leaving whatever selection the adapter already
        // holds.
        if (initialTime.isNotEmpty()) adapter.selectMatching(initialTime)
        popupBinding.deliveryTime.text = adapter.getSelectedTime()
        // The minimum order sum is inserted into a format resource rather than shown as a bare
        // number.
        popupBinding.conditionsSumText.text = getString(R.string.form_default_order_sum, sum)
        popupBinding.deliveryTime.setOnClickListener(
            TimeViewClickListener(
                popupBinding,
                adapter
            )
        )
        popupBinding.readyButton.setOnClickListener {
            popup?.dismiss()
        }

        popup = showBottomSheetWhenReady(popupBinding)
    }

    private class TimeSelectionHandler(
        private val binding: PopupDeliveryConditionsBinding,
        private val comingSoonString: String,
        private val clickHandler: (arg: String) -> Unit,
    ) : Function1<String, Unit> {

        override fun invoke(timeStr: String) {
            // The "coming soon" label is shown as is because it is not a time to format; any other
            // string goes through formatDeliveryTime, while the caller always gets the unformatted
            // string.
            binding.deliveryTime.text =
                if (timeStr == comingSoonString) timeStr else timeStr.formatDeliveryTime()
            clickHandler(timeStr)
        }
    }

    private class TimeViewClickListener(
        private val binding: PopupDeliveryConditionsBinding,
        private val adapter: DeliveryTimeAdapter,
    ) : View.OnClickListener {

        // Refreshes the shown time and toggles the time picker
        override fun onClick(v: View?) {
            binding.deliveryTime.text = adapter.getSelectedTime()
            // The picker is hidden only when it is VISIBLE; INVISIBLE and GONE both lead to
            // showing it.
            if (binding.timeGroup.visibility == View.VISIBLE)
                binding.timeGroup.hide()
            else
                binding.timeGroup.show()
        }
    }
}
