/*
 * Shows a row with a label, an icon and a value, configured once from XML attributes in init and
 * later changed through the two setValue overloads. The numeric indexes passed to the typed array
 * are positions in ResourceIds.textIds, so reordering that array changes which attribute each read
 * returns.
 */
package com.zalderia.ui.widgets.balance

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zalderia.ResourceIds
import com.zalderia.binding.BalanceLinearBinding
import com.zalderia.extensions.formatAmount
import com.zalderia.myautoservice.R

class LinearView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = BalanceLinearBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These defaults stand when the view is built from code without attributes: the default label
     * and arrow icon are both shown and the value is a formatted zero.
     */
    init {
        var labelResource = R.string.bonus_card
        var iconResource = R.drawable.ic_arrow_right_tiny
        var showLabel = true
        var showValue = true

        var value = 0
        var styleFontMode = 0
        var valueText = ""

        if (attrs != null) {
            val resource = context.obtainStyledAttributes(attrs, ResourceIds.textIds)
            showValue = resource.getBoolean(3, true)
            valueText = resource.getString(1).orEmpty()

            iconResource = resource.getResourceId(0, R.drawable.ic_arrow_right_tiny)
            showLabel = resource.getBoolean(2, true)

            labelResource = resource.getResourceId(4, R.string.bonus_card)

            value = resource.getInt(6, 0)
            styleFontMode = resource.getInt(5, 0)

            // Recycled after the last read, so the typed array must not be used below this point.
            resource.recycle()
        }

        binding.balanceLabel.setText(labelResource)

        if (styleFontMode == 1)
            binding.balanceLabel.setTypeface(binding.balanceLabel.typeface, Typeface.BOLD)

        // The showLabel flag controls the icon's visibility, not the label, whose text is always
        // set.
        binding.balanceIcon.isVisible = showLabel
        binding.balanceIcon.setImageDrawable(ContextCompat.getDrawable(context, iconResource))

        // 0: formatted zero amount, 1: text from the attributes
        when(value) {
            0 -> binding.balanceValue.text = 0.0.formatAmount()
            1 -> binding.balanceValue.text = valueText
        }
        binding.balanceValue.isVisible = showValue
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        // Both flags stay true even when a null listener is passed, so the row keeps taking clicks
        // and focus.
        isClickable = true
        isFocusable = true
    }

    fun setValue(value: String) {
        binding.balanceValue.text = value
    }

    fun setValue(value: Double) {
        // Uses the same formatAmount as the zero default set in init.
        binding.balanceValue.text = value.formatAmount()
    }
}
