/*
 * Row view for one set of opening hours: an optional icon looked up by name, an optional title,
 * and day and time sub-rows inflated into its container. Callers place it with attachTo and then
 * fill it through the setters, all of which work on the binding inflated once at construction.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import com.zalderia.App
import com.zalderia.binding.ItemOpenHoursBinding
import com.zalderia.binding.ItemOpenHoursSubitemBinding
import com.zalderia.extensions.invisible as conceal
import com.zalderia.extensions.resIdByName as getResourceId
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.visible as show
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.WorkTimeIntervalModel

class OpenHoursView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ItemOpenHoursBinding.inflate(LayoutInflater.from(context), this, true)

    fun attachTo(layout: ViewGroup, index: Int) {
        // A view can have only one parent and Android rejects adding a view that already has one,
        // so it is detached first.
        if (parent != null) {
            (parent as ViewManager).removeView(this)
        }
        
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layout.addView(this, index, layoutParams)
    }

    fun setIcon(type: String) {
        // The type is lowercased and used as a drawable name. A missing or zero id hides the image
        // with invisible, which keeps its space, while a blank title uses gone.
        val resource = context.getResourceId(type.lowercase(), resType = "drawable")

        binding.itemImage.let { view ->
            if ((resource != null) && (resource > 0)) {
                view.show()
                view.setImageResource(resource)
            }
            else {
                view.conceal()
            }
        }
    }

    fun setTitle(title: String) {
        binding.itemTitle.let {
            if (title.isBlank()) {
                it.hide()
            }
            else {
                it.show()
                it.text = title
            }
        }
    }

    fun setWorkIntervals(intervalTexts: List<WorkTimeIntervalModel>?) {
        // Rows are inserted at positions 0, 1, 2 and so on, so new rows come ahead of any children
        // already in the container; a null list adds nothing.
        var number = 0
        intervalTexts?.forEach { item ->
            val subItemBinding = ItemOpenHoursSubitemBinding.inflate(LayoutInflater.from(context))
            subItemBinding.subitemTextDays.text = if (App.isRussianLocale) item.daysRu else item.daysEng

            // A time equal to the configured 24-hours string is replaced by its display text; any
            // other time is shown as it is.
            subItemBinding.subitemTextTime.text = if (item.time == resources.getString(R.string.contacts_config_24hours)) resources.getString(R.string.contacts_refactored_24hours) else item.time

            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            binding.itemContainer.addView(subItemBinding.root, number++, layoutParams)
        }
    }
}
