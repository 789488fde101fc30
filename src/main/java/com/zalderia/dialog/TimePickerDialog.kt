/*
 * Lets the user pick an hour and minute between the times of day of minTime and maxTime, with
 * minutes in steps of minuteInterval, and returns the result as a Date through the callback. The
 * bounds are read once at construction through a shared Calendar. Changing the hour rebuilds the
 * minute picker, so the first hour starts at the first step at or after minMinute and the last
 * hour ends at maxMinute. The minute picker holds 1-based step indexes shifted by minuteOffset,
 * which the OK handler turns back into minutes.
 */
package com.zalderia.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zalderia.binding.PopupTimePickerBinding
import java.util.Calendar
import java.util.Date

/**
 * The defaults give the no-argument constructor that the fragment manager restores a copy with;
 * that copy has lost the times and the callback, so it closes.
 */
class TimePickerDialog(
    minTime: Date = Date(),
    maxTime: Date = Date(),
    private val minuteInterval: Int = 30,
    private val selectedDate: Date? = null,
    private val onTimeSetCallback: (Date) -> Unit = {}
) : DialogFragment() {
    // Used both to read fields and to build the result. The result therefore keeps the day,
    // seconds and milliseconds of whichever date was read last: selectedDate when one is given,
    // otherwise maxTime.
    private val calendar = Calendar.getInstance()
    private val minHour = getCalendarField(minTime, Calendar.HOUR_OF_DAY)
    private val minMinute = getCalendarField(minTime, Calendar.MINUTE)
    private val maxHour = getCalendarField(maxTime, Calendar.HOUR_OF_DAY)
    private val maxMinute = getCalendarField(maxTime, Calendar.MINUTE)
    // Number of intervals skipped at the start of the minute picker on the first hour
    private var minuteOffset = 0
    private lateinit var binding: PopupTimePickerBinding

    // Side effect: this replaces the shared calendar's time.
    private fun getCalendarField(date: Date, field: Int): Int {
        calendar.time = date
        return calendar.get(field)
    }

    private fun setupHourPicker() {
        // With minHour 9 and maxHour 17 this gives nine entries, "9" to "17". Because minValue is
        // minHour, the picker value equals the hour. maxHour must not be below minHour, or the
        // array size would be negative.
        val hours = maxHour - minHour + 1
        val hoursDisplayed = Array(hours) { "" }
        for (i in 0 until hours) {
            hoursDisplayed[i] = "${minHour + i}"
        }
        binding.pickerHour.apply {
            minValue = minHour
            maxValue = maxHour
            displayedValues = hoursDisplayed
            setOnValueChangedListener { _, _, newVal ->
                setupMinutePicker(newVal)
            }
        }
    }

    private fun setupMinutePicker(hour: Int) {
        with(binding.pickerMinute) {
            // minuteInterval must be positive. An interval of 30 gives two entries, "0" and "30".
            val minutes = 60 / minuteInterval
            var minutesDisplayed = Array(minutes) { "" }
            for (i in 0 until minutes) {
                minutesDisplayed[i] = "${i * minuteInterval}"
            }
            minuteOffset = 0
            // The full array is set before the range widens, since NumberPicker rejects displayed
            // values shorter than its current range.
            displayedValues = minutesDisplayed
            minValue = 1
            maxValue = minutes
            when (hour) {
                minHour -> {
                    // Rounds up. With minMinute 10 and interval 30, (10 + 29) / 30 = 1, so the
                    // first shown minute is 30. With minMinute 0 the offset is 0.
                    minuteOffset = (minMinute + minuteInterval - 1) / minuteInterval
                    // Continuing the example, (60 - 30) / 30 = 1, so only "30" is shown.
                    val minMinutes = (60 - minuteOffset * minuteInterval) / minuteInterval
                    minutesDisplayed = Array(minMinutes) { "" }
                    for (i in 0 until minMinutes) {
                        minutesDisplayed[i] = "${(minuteOffset + i) * minuteInterval}"
                    }
                    // The range shrinks before the shorter array is assigned, for the same
                    // NumberPicker length check.
                    minValue = 1
                    maxValue = minMinutes
                    displayedValues = minutesDisplayed
                }
                maxHour -> {
                    // With maxMinute 45 and interval 30, 45 / 30 + 1 = 2, so the last index shows
                    // "30".
                    maxValue = maxMinute / minuteInterval + 1
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy restored by the fragment manager closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHourPicker()
        // The minute picker is built for the hour being shown, so minuteOffset matches before a
        // minute value is set.
        setupMinutePicker(if (selectedDate == null) minHour else getCalendarField(selectedDate, Calendar.HOUR_OF_DAY))

        // Example: for 9:30 with minHour 9, minMinute 10 and interval 30, the offset is 1 and the
        // value is 30 / 30 - 1 + 1 = 1, which shows "30".
        if (selectedDate != null) {
            binding.run {
                pickerHour.value = getCalendarField(selectedDate, Calendar.HOUR_OF_DAY)
                // Picker values are 1-based interval indexes shifted by minuteOffset
                pickerMinute.value = getCalendarField(selectedDate, Calendar.MINUTE) / minuteInterval - minuteOffset + 1
            }
        }

        binding.run {
            okButton.setOnClickListener {
                calendar.set(Calendar.HOUR_OF_DAY, pickerHour.value)
                // This reverses the index mapping. Value 1 with offset 1 gives (1 + 1 - 1) * 30 =
                // 30 minutes.
                calendar.set(Calendar.MINUTE, (pickerMinute.value + minuteOffset - 1) * minuteInterval)
                val selectedDate = calendar.time
                onTimeSetCallback(selectedDate)
                // The callback runs before the dialog closes.
                dialog?.dismiss()
            }
            cancelButton.setOnClickListener {
                dialog?.dismiss()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the returned view becomes the dialog's content, which requestFeature
        // requires.
        dialog?.window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Assigns the lateinit binding. The picker setup in onViewCreated depends on this having
        // run.
        binding = PopupTimePickerBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            minDate: Date,
            maxDate: Date,
            minuteInterval: Int,
            selectedDate: Date?,
            onDateSetCallback: (Date) -> Unit
        ) {
            // Each call shows a new instance tagged with the class's simple name.
            TimePickerDialog(
                minDate,
                maxDate,
                minuteInterval,
                selectedDate,
                onDateSetCallback
            ).show(fragmentManager, TimePickerDialog::class.java.simpleName)
        }
    }
}
