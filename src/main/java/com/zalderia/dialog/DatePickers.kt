/*
 * Lets the user pick a date between minDate and maxDate with three NumberPickers for year, month
 * and day, and returns it through the callback. The constructor splits both bounds into fields
 * through a shared Calendar; onViewCreated seeds the selection from initialDate and then builds
 * the pickers in the order year, month, day. Each year change rebuilds the month picker, and each
 * month change narrows the day picker. When the month list is trimmed at its front, monthOffset
 * holds how many months were cut, and the month picker value plus monthOffset gives the real
 * month. OK puts the three values back into the calendar and passes calendar.time to the callback.
 */
package com.zalderia.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zalderia.databinding.PopupDatePickerBinding
import com.zalderia.myautoservice.R
import java.util.Calendar
import java.util.Date

/**
 * Year, month and day pickers limited to minDate..maxDate. Month values here are 1-based. The
 * callback receives the chosen date on OK. The defaults give the no-argument constructor that the
 * fragment manager restores a copy with; that copy has lost the dates and the callback, so it
 * closes.
 */
class DatePickers(
    minDate: Date = Date(),
    maxDate: Date = Date(),
    private val initialDate: Date? = null,
    private val onDateSetCallback: (Date) -> Unit = {}
) : DialogFragment() {

    private lateinit var binding: PopupDatePickerBinding
    // Declared before the min and max fields so that it already exists when their initializers
    // call getDateField; ConfirmClickListener reuses it as well.
    private val calendar = Calendar.getInstance()

    private val minYear = minDate.getDateField(Calendar.YEAR)
    // Calendar.MONTH counts from 0, so adding 1 gives 1..12.
    private val minMonth = minDate.getDateField(Calendar.MONTH) + 1
    private val minDay = minDate.getDateField(Calendar.DAY_OF_MONTH)

    private val maxYear = maxDate.getDateField(Calendar.YEAR)
    private val maxMonth = maxDate.getDateField(Calendar.MONTH) + 1
    private val maxDay = maxDate.getDateField(Calendar.DAY_OF_MONTH)

    // These stay null without an initialDate, and the pickers then start at the max values.
    private var selectedYear: Int? = null
    private var selectedMonth: Int? = null
    private var selectedDay: Int? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            minDate: Date,
            maxDate: Date,
            initialDate: Date?,
            onDateSetCallback: (Date) -> Unit
        ) {
            DatePickers(minDate, maxDate, initialDate, onDateSetCallback)
                .show(fragmentManager, DatePickers::class.java.simpleName)
        }
    }

    // Example: if the list starts at April, monthOffset is 3 and picker value 1 means month 4.
    private var monthOffset = 0

    private inner class ConfirmClickListener(private val picker: PopupDatePickerBinding) : View.OnClickListener {
        override fun onClick(v: View) {
            // Calendar months count from 0: picker value 1 with offset 3 gives 3, which is April.
            // The hour, minute and second remain whatever the shared calendar last held.
            calendar.set(
                picker.pickerYear.value,
                picker.pickerMonth.value + monthOffset - 1,
                picker.pickerDay.value
            )
            calendar.time.let(onDateSetCallback)
            dialog?.dismiss()
        }
    }

    // With both bounds null it returns the full list and sets the offset to 0; otherwise it
    // returns the entries from start up to end, exclusive, and sets the offset to start, so
    // getMonthNames(3, 12) begins at the fourth name with offset 3.
    private fun getMonthNames(
        rangeStartInclusive: Int? = null,
        rangeEndExclusive: Int? = null
    ) : Array<String> {
        return if (rangeStartInclusive == null || rangeEndExclusive == null) {
            monthOffset = 0
            resources.getStringArray(R.array.months_array)
        } else {
            monthOffset = rangeStartInclusive
            resources.getStringArray(R.array.months_array).asList()
                .subList(rangeStartInclusive, rangeEndExclusive).toTypedArray()
        }
    }

    // Overwrites the shared calendar's time on each call.
    private fun Date.getDateField(field: Int): Int {
        calendar.time = this
        return calendar.get(field)
    }

    // Takes a 1-based month and follows the Gregorian leap rule: 2000 has 29 days in February,
    // 1900 has 28 and 2024 has 29.
    private fun getDaysInMonth(month: Int, year: Int): Int {
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            else -> if (year % 400 == 0 || (year % 4 == 0 && (year % 100 != 0))) 29 else 28
        }
    }

    // month is the picker value, relative to monthOffset; the first setRange gives the full month,
    // and the branches below narrow it at the bounds.
    private fun updateDayPicker(month: Int): Unit = with(binding) {
        pickerDay.setRange(1, resolveDaysInMonth(monthOffset + month, pickerYear.value))

        // When both bounds fall in one year, the month picker lists only minMonth..maxMonth, so
        // its first entry starts at minDay and its last entry ends at maxDay.
        if (maxYear == minYear) {
            if (maxMonth == minMonth) {
                pickerDay.setRange(minDay, maxDay)
            } else if (month == pickerMonth.minValue) {
                pickerDay.setRange(minDay, getDaysInMonth(monthOffset + pickerMonth.value, pickerYear.value))
            } else if (month == pickerMonth.maxValue) {
                pickerDay.setRange(1, maxDay)
            }
        } else {
            // Across several years, only the first and last year narrow the day range.
            when (pickerYear.value) {
                maxYear -> {
                    pickerDay.maxValue = if (month == maxMonth) maxDay
                    else resolveDaysInMonth(month, pickerYear.value)
                }

                minYear -> {
                    pickerDay.minValue = if (month == minMonth - monthOffset) minDay else 1
                }
            }
        }
    }

    private fun updateMonthPicker(year: Int): Unit = with(binding) {
        // c is the real month, because the next lines reset the offset to 0 and the range to
        // 1..12.
        val c = pickerMonth.value + monthOffset // save month

        /*
            reinit month picker (might be changed if min/max initial dated have same year)
         */
        pickerMonth.displayedValues = getMonthNames()
        pickerMonth.setRange(1, 12)
        pickerMonth.value = c
        pickerDay.setRange(1, resolveDaysInMonth(pickerMonth.value, year))

        if (maxYear == minYear) {
            /*
                month picker must start from specified minMonth
            */
            pickerMonth.setRange(1, maxMonth - minMonth + 1)
            // Example: minMonth 3 and maxMonth 5 list the names at indices 2..4, with offset 2 and
            // picker range 1..3.
            pickerMonth.displayedValues = getMonthNames(minMonth - 1, maxMonth)
            pickerMonth.setRange(1, pickerMonth.displayedValues.size)
            pickerMonth.value = if (pickerMonth.value <= pickerMonth.maxValue) pickerMonth.value
            else pickerMonth.maxValue
        } else if (year == maxYear) {
            /*
                max month
            */
            pickerMonth.maxValue = maxMonth
            pickerMonth.value = if (pickerMonth.value <= pickerMonth.maxValue) {
                pickerMonth.value
            } else pickerMonth.maxValue
        } else if (year == minYear) {
            /*
                limit to max value
            */
            pickerMonth.maxValue = pickerMonth.maxValue - minMonth + 1

            /*
                limit months
            */
            pickerMonth.displayedValues = getMonthNames(minMonth - 1, 12)
            // Example: minMonth 10 leaves three names with offset 9, so the range is 1..3.
            pickerMonth.setRange(1, pickerMonth.displayedValues.size)

            /*
                limit date
            */
            pickerMonth.value = if (c - monthOffset > pickerMonth.minValue)
                c - monthOffset
            else pickerMonth.minValue
        }

        // Runs last so that the day range follows the final month range and offset.
        updateDayPicker(pickerMonth.value)
    }

    private fun setupMonthPicker(): Unit = with(binding) {
        // selectedMonth is a real month, so subtracting the offset set by setupYearPicker turns it
        // into a picker value: month 5 with offset 3 gives 2.
        pickerMonth.value = (selectedMonth ?: maxMonth) - monthOffset
        updateDayPicker(pickerMonth.value)
        pickerMonth.setOnValueChangedListener { _, _, month -> updateDayPicker(month) }
    }

    private fun setupYearPicker() {
        // One label per year from minYear to maxYear, which matches the picker range in count as
        // displayedValues requires.
        val years = Array(maxYear - minYear + 1) { "${minYear + it}" }

        binding.pickerYear.apply {
            setRange(minYear, maxYear)
            displayedValues = years
            // Setting a value in code does not fire the change listener, so the month picker is
            // rebuilt here by an explicit call.
            value = selectedYear ?: maxYear
            updateMonthPicker(value)
            setOnValueChangedListener { _, _, year -> updateMonthPicker(year) }
        }
    }

    private fun NumberPicker.setRange(min: Int, max: Int) {
        minValue = min
        maxValue = max
    }

    // Reads the pickers' current values rather than its arguments, and caps the month at maxDay
    // only when the last year and month are shown.
    private fun resolveDaysInMonth(month: Int, year: Int) =
        if (binding.pickerYear.value == maxYear && binding.pickerMonth.value == maxMonth) maxDay
        else getDaysInMonth(month, year)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leaves the shared calendar holding initialDate.
        initialDate?.let {
            selectedYear = it.getDateField(Calendar.YEAR)
            selectedMonth = it.getDateField(Calendar.MONTH) + 1
            selectedDay = it.getDateField(Calendar.DAY_OF_MONTH)
        }

        setupYearPicker()
        setupMonthPicker()

        // The day is set last, once the year and month pickers have fixed its range.
        binding.let { picker ->
            picker.pickerDay.value = selectedDay ?: maxDay
            picker.ok.setOnClickListener(ConfirmClickListener(picker))
            picker.cancel.setOnClickListener { dialog?.dismiss() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature has to run before the window gets its content, so it comes before the
        // inflation below.
        dialog?.window?.let { dialogWindow ->
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding = PopupDatePickerBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }
}
