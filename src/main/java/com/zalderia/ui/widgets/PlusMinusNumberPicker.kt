/*
 * Integer picker whose minus and plus buttons step a value inside a min and max range, held in
 * four observable properties that keep each other consistent. Changing max, min or the initial
 * value can push the others and reset the current value, and every value assignment refreshes the
 * buttons, the label and the listener.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalderia.ResourceIds
import com.zalderia.binding.WidgetPlusMinusNumberPickerBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PlusMinusNumberPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetPlusMinusNumberPickerBinding.inflate(LayoutInflater.from(context), this,
        true)
    private var onValueChangedListener: ((newValue: Int) -> Unit)? = null
    /**
     * Delegates start with these defaults without calling afterChange; only later assignments
     * trigger the cross-updates.
     */
    private var value by ValueDelegate(1)
    private var maxValue by MaxValueDelegate(99)
    private var minValue by MinValueDelegate(1)
    private var initialValue by InitialValueDelegate(1)


    init {
        applyAttributes(attrs)
        value = initialValue
        // Clicks do not clamp; ValueDelegate disables each button at its bound.
        binding.plusMinusNumberPickerButtonMinus.setOnClickListener { value-- }
        binding.plusMinusNumberPickerButtonPlus.setOnClickListener { value++ }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, ResourceIds.PlusMinusNumberPicker)
            // Max is applied before min and initial: with max 10, min 2, initial 5, min 2 first
            // raises initial to 2, then initial 5 sets value to 5.
            maxValue = a.getInt(1, 99)
            minValue = a.getInt(2, 1)
            initialValue = a.getInt(0, 1)
            a.recycle()
        }
    }

    private inner class MaxValueDelegate(initialValue: Int) :
        ObservableProperty<Int>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Int,
            newValue: Int
        ) {
            // Lowers min and initial to fit; if initial already fits but value is at or above the
            // new max, value drops to it, so value 5 with a new max 3 becomes 3 and plus is
            // disabled.
            if (newValue < minValue) minValue = newValue
            if (newValue < initialValue) initialValue = newValue
            else if (newValue <= value) value = newValue
        }
    }

    private inner class MinValueDelegate(initialValue: Int) :
        ObservableProperty<Int>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Int,
            newValue: Int
        ) {
            if (newValue > maxValue) maxValue = newValue
            // Raising initial also resets value to it, so value 4 with a new min 3 becomes 3.
            if (newValue > initialValue) initialValue = newValue
        }
    }

    private inner class InitialValueDelegate(initialValue: Int) :
        ObservableProperty<Int>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Int,
            newValue: Int
        ) {
            if (newValue > maxValue) maxValue = newValue
            if (newValue < minValue) minValue = newValue
            // Always resets value, even when unchanged, which reruns ValueDelegate.
            value = newValue
        }
    }

    private inner class ValueDelegate(v: Int) :
        ObservableProperty<Int>(v) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Int,
            newValue: Int
        ) {
            binding.plusMinusNumberPickerButtonMinus.isEnabled = newValue > minValue
            binding.plusMinusNumberPickerButtonPlus.isEnabled = newValue < maxValue
            binding.plusMinusNumberPickerTextValue.text = newValue.toString()
            // Fires on every assignment, including equal values; it is still null during init, so
            // the initial setup is not reported.
            onValueChangedListener?.invoke(newValue)
        }
    }

    fun getPickerValue(): Int {
        return value
    }

    fun setPickerInitialValue(newInitialValue: Int) {
        initialValue = newInitialValue
    }

    fun setPickerMaxValue(newMaxValue: Int) {
        maxValue = newMaxValue
    }

    fun setPickerMinValue(newMinValue: Int) {
        minValue = newMinValue
    }

    fun setOnValueChangedListener(listener: (newValue: Int) -> Unit) {
        onValueChangedListener = listener
    }

}
