/*
 * Sets date and time limits for booking, history and registration pickers, writes the chosen
 * values back into date and time fields, and lists bookable time slots. Working hours in the code
 * run from 10:00 to 22:30. Most limits are a Calendar for the current moment with only hour and
 * minute changed, so they are compared through isBeforeOrSameTime, which ignores the date. The
 * picker functions read field text with the "dd.MM.yyyy" and "HH:mm" patterns, open a dialog
 * bounded by these limits, and write the result back. getAvailableSlots steps a calendar by a
 * fixed number of minutes and appends a caller-supplied day label to each slot.
 */
package com.zalderia.app

import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.zalderia.extensions.identity as logValue
import com.zalderia.dialog.DatePickers
import com.zalderia.dialog.TimePickerDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object BookingDates {
    /**
     * The ordinals 0 and 1 are matched against indexes of the days list in getAvailableSlots, so
     * the order of the constants matters.
     */
    enum class DayType {
        TODAY,
        TOMORROW
    }

    // Compares only hour and minute: true when time1 is at or after time2
    private fun isBeforeOrSameTime(time1: Date, time2: Date): Boolean {
        return try {
            val calendar1 = Calendar.getInstance().apply { this.time = time1 }
            val calendar2 = Calendar.getInstance().apply { this.time = time2 }
            // Dates are ignored: 14:30 against 14:30 on different days gives true, and 14:29
            // against 14:30 gives false.
            calendar1.get(Calendar.HOUR_OF_DAY) > calendar2.get(Calendar.HOUR_OF_DAY) ||
                    (calendar1.get(Calendar.HOUR_OF_DAY) == calendar2.get(Calendar.HOUR_OF_DAY) &&
                            calendar1.get(Calendar.MINUTE) >= calendar2.get(Calendar.MINUTE))
        } catch (e: Exception) {
            // Any failure counts as "at or after", so callers treat the time as already reached.
            true
        }
    }

    private fun roundToStep(number: Int, step: Int): Int {
        // Rounds to the nearest multiple: 44 with step 30 leaves 14, under 15, giving 30; 45
        // leaves 15, giving 60, which Calendar.set then carries into the next hour.
        val remainder = number % step
        return if (remainder >= step / 2) number - remainder + step else number - remainder
    }

    // Helper function to round minutes up to the next time step
    private fun roundUpMinutes(hour: Int, minute: Int, step: Int): Pair<Int, Int> {
        var roundedHour = hour
        // Always moves forward at least one step, even from an exact multiple: with step 30, 10:10
        // becomes 10:30 and 10:30 becomes 11:00.
        var roundedMinute = minute - minute % step + step
        // Only an exact 60 is carried here; a larger sum is left to the lenient Calendar to roll
        // over when it is set.
        if (roundedMinute == 60) {
            roundedHour++
            roundedMinute = 0
        }
        return roundedHour to roundedMinute
    }

    private fun isToday(selectedDate: String): Boolean {
        return try {
            val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val selectedTime = dateFormat.parseDateOrDefault(selectedDate)

            val calendar = Calendar.getInstance()
            val selectedCalendar = Calendar.getInstance().apply { this.time = selectedTime }

            // Matches year and day of year against the current clock; a ParseException gives
            // false.
            calendar.get(Calendar.DAY_OF_YEAR) == selectedCalendar.get(Calendar.DAY_OF_YEAR) &&
                    calendar.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR)
        } catch (e: ParseException) {
            false
        }
    }

    private fun prefixWithDay(slots: List<String>, dayLabel: String): List<String> {
        return slots.map { "$it $dayLabel" }
    }

    private fun buildMinWorkTime(date: String): Calendar {
        // For today the minimum is the current time rounded up to the next half hour, and for any
        // other date it is 10:00. The calendar keeps today's date, so only its hour and minute
        // matter.
        val (hour, minute) = if (isToday(date)) roundedCurrentTime() else 10 to 0
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
    }

    fun isWithinWindow(minTime: String, maxTime: String, onElapsed: (() -> Unit)? = null): Boolean {
        val start = parseTimeCalendar(minTime)
        val end   = parseTimeCalendar(maxTime)
        val now   = Calendar.getInstance()

        var withinRange = true
        // Reached when now is at or before start, or at or after end.
        if (!now.after(start) || !now.before(end)) {
            if (now.before(end)) {
                // Still counts when the end is less than 15 minutes away
                now.add(Calendar.MINUTE, 15)
                // Example: with start 10:00, end 10:10 and now 09:58, now moves to 10:13, which is
                // after end, so onElapsed runs and true is kept. With now 09:00 it moves to 09:15
                // and the result is false.
                if (now.after(end)) {
                    onElapsed?.invoke()
                } else {
                    withinRange = false
                }
            } else {
                withinRange = false
            }
        }

        return withinRange.also { it.logValue() }
    }

    private fun parseTimeCalendar(timeString: String): Calendar {
        // Takes only hour and minute from the "HH:mm" text and puts them on today's date. Seconds
        // and milliseconds stay those of the current moment.
        return Calendar.getInstance()
            .apply { time = createTimeFormat().parseDateOrDefault(timeString) }
            .let { parsed ->
                Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, parsed.get(Calendar.MINUTE))
                }
            }
    }

    private fun createDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    }

    private fun formatTimeOrEmpty(calendar: Calendar): String {
        // Any calendar not on the current day gives an empty string. The -1 pair from
        // roundedCurrentTime, once set, rolls the lenient calendar back to the previous evening,
        // so it also ends here.
        if (calendar.get(Calendar.HOUR_OF_DAY) == -1 || calendar.get(Calendar.MINUTE) == -1 ||
            calendar.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) return ""
        return createTimeFormat().format(calendar.time)
    }

    private fun createMaxBookingCalendar(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + 13)
        }
    }

    private fun createMaxWorkTimeCalendar(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 22)
            set(Calendar.MINUTE, 30)
        }
    }

    private fun createMaxHistoryCalendar(): Calendar = Calendar.getInstance()

    private fun createMaxRegistrationCalendar(): Calendar {
        // The latest registration date is 18 years before today, and the earliest is 85 years
        // before.
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 18)
        }
    }

    private fun createMinBookingCalendar(): Calendar = Calendar.getInstance()

    private fun createMinWorkTimeCalendar(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 10)
            set(Calendar.MINUTE, 0)
        }
    }

    private fun createMinHistoryCalendar(): Calendar {
        // The history range starts two years before now and, by default, ends at the current
        // moment.
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 2)
        }
    }

    private fun createMinRegistrationCalendar(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 85)
        }
    }

    // Helper function to get the current time rounded up to the next half-hour
    private fun roundedCurrentTime(): Pair<Int, Int> {
        val now = Calendar.getInstance()
        // With step 30, 14:10 becomes 14:30 and 14:30 becomes 15:00.
        val (roundedHour, roundedMinute) = roundUpMinutes(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 30)
        return when {
            roundedHour > 22 -> -1 to -1  // Invalid time if rounded hour is past 22
            roundedHour == 22 && roundedMinute > 30 -> -1 to -1  // Invalid after 22:30
            // Early results move up to the 10:00 opening, so 07:40 rounds to 08:00 and returns
            // 10:00.
            roundedHour in 0..9 -> 10 to 0  // Before 10:00 AM, set to minimum work time
            roundedHour == 10 && roundedMinute < 0 -> roundedHour to 0
            else -> roundedHour to roundedMinute
        }
    }

    private fun createTimeFormat(): SimpleDateFormat {
        return SimpleDateFormat("HH:mm", Locale.getDefault())
    }

    private fun generateTimeSlots(start: Calendar, end: Calendar, timeStep: Int): List<String> {
        val slots = mutableListOf<String>()
        val calendar = Calendar.getInstance().apply { time = start.time }
        val startDay = calendar.get(Calendar.DAY_OF_YEAR)

        // Stops at the first step past end, comparing hour and minute only, or once the minutes
        // roll into the next day. For example, start 21:00, end 22:00 and step 30 give 21:00,
        // 21:30 and 22:00.
        while (calendar.get(Calendar.DAY_OF_YEAR) == startDay && isBeforeOrSameTime(end.time, calendar.time)) {
            val dateFormat = getIsoDateTimeFormat()
            slots.add(dateFormat.format(calendar.time))
            // Calendar's leniency carries minutes above 59 into the hour.
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + timeStep)
        }
        return slots
    }

    fun showBookingDatePicker(fragmentManager: FragmentManager, dateField: EditText, timeField: EditText) {
        val minDate = createMinBookingCalendar().time
        val maxDate = createMaxBookingCalendar().time

        DatePickers.show(
            fragmentManager,
            minDate,
            maxDate,
            createDateFormat().parse(dateField.text.toString())
        ) { selectedDate ->
            val selectedDateStr = createDateFormat().format(selectedDate)
            val minTime = buildMinWorkTime(selectedDateStr)

            dateField.setText(createDateFormat().format(selectedDate))

            // Ensure the selected time is valid
            if (timeField.text.isNotEmpty() && isBeforeOrSameTime(
                    minTime.time,
                    createTimeFormat().parseDateOrDefault(
                        timeField.text.toString()
                    )
                )
            ) {
                // A time at or before the minimum is replaced. Today at 14:10 the minimum is
                // 14:30, so an entered 14:00 becomes 14:30. For a later date the minimum is 10:00.
                timeField.setText(formatTimeOrEmpty(minTime))
            }
        }
    }

    fun showBookingTimePicker(fragmentManager: FragmentManager, dateField: EditText, timeField: EditText) {
        val selectedDate = dateField.text.toString()
        val selectedTime = try {
            // Empty or unparseable text becomes null, so the dialog opens with no time
            // preselected.
            createTimeFormat().parse(timeField.text.toString())
        } catch (e: Exception) {
            null
        }

        // The lower bound depends on the date currently in dateField. The upper bound is always
        // 22:30, with 30-minute steps.
        val minTime = buildMinWorkTime(selectedDate).time
        val maxTime = createMaxWorkTimeCalendar().time

        TimePickerDialog.show(
            fragmentManager,
            minTime,
            maxTime,
            30,
            selectedTime
        ) { newTime ->
            timeField.setText(createTimeFormat().format(newTime))
        }
    }

    fun showHistoryDatePicker(
        fragmentManager: FragmentManager,
        minDate: Date? = null,
        maxDate: Date? = null,
        saveDate: (Date) -> Unit,
    ) {
        val minHistoryDate = minDate ?: createMinHistoryCalendar().time
        val maxHistoryDate = maxDate ?: createMaxHistoryCalendar().time
        DatePickers.show(
            fragmentManager,
            minHistoryDate,
            maxHistoryDate,
            Date()
        ) { selectedDate ->
            val calendar = Calendar.getInstance()
            calendar.time = selectedDate
            // Clears the time of day, so the callback receives midnight at the start of the chosen
            // date.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            saveDate(calendar.time)
        }
    }

    fun showRegistrationDatePicker(fragmentManager: FragmentManager, dateField: EditText) {
        DatePickers.show(
            fragmentManager,
            createMinRegistrationCalendar().time,
            createMaxRegistrationCalendar().time,
            if (dateField.text.isNotEmpty()) createDateFormat().parse(dateField.text.toString()) else null
        ) { selectedDate ->
            dateField.setText(createDateFormat().format(selectedDate))
        }
    }

    fun getInitialDate(): String {
        val now = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()

        // Still before the end of today's working hours
        if (now.before(createMaxWorkTimeCalendar())) {
            // toHours truncates: at 07:30, 2.5 hours remain until 10:00 and count as 2, so that
            // case falls to the next branch.
            val hoursUntilStart = TimeUnit.MILLISECONDS.toHours(createMinWorkTimeCalendar().timeInMillis - now.timeInMillis)
            val hoursUntilEnd = TimeUnit.MILLISECONDS.toHours(createMaxWorkTimeCalendar().timeInMillis - now.timeInMillis)
            when {
                hoursUntilStart > 2 -> {
                    selectedDate.apply {
                        set(Calendar.HOUR_OF_DAY, 10)
                        set(Calendar.MINUTE, 0)
                    }
                }
                hoursUntilEnd > 2 -> {
                    selectedDate.apply {
                        // Two hours ahead, with minutes rounded to the nearest half hour by
                        // roundToStep.
                        add(Calendar.HOUR_OF_DAY, 2)
                        set(Calendar.MINUTE, roundToStep(get(Calendar.MINUTE), 30))
                    }
                }
                else -> {
                    selectedDate.apply {
                        set(Calendar.HOUR_OF_DAY, 22)
                        set(Calendar.MINUTE, 30)
                    }
                }
            }
        } else {
            // Move to tomorrow's first available slot
            selectedDate.apply {
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 10)
                set(Calendar.MINUTE, 0)
            }
        }

        // Only the date is formatted, so the result is today's date before 22:30 and tomorrow's
        // from then on.
        return createDateFormat().format(selectedDate.time)
    }

    // Function to get available time slots
    fun getAvailableSlots(
        minTime: String,
        maxTime: String,
        minOrderMinutes: Int,
        days: List<String> = emptyList(),
        timeStep: Int = 30, // Default time step is 30 minutes
    ): List<String> {
        val minCalendar = parseTimeCalendar(minTime)
        val maxCalendar = parseTimeCalendar(maxTime)
        val availableSlots = mutableListOf<String>()

        // The earliest slot today is now plus the lead time, rounded up to the next step. For
        // example, 13:50 with 20 minutes gives 14:10, which rounds to 14:30.
        val now = Calendar.getInstance().apply {
            add(Calendar.MINUTE, minOrderMinutes)
            val (roundedHour, roundedMinute) = roundUpMinutes(
                get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE), timeStep
            )
            set(Calendar.HOUR_OF_DAY, roundedHour)
            set(Calendar.MINUTE, roundedMinute)
        }

        // Index 0 is today and index 1 tomorrow; each slot is its date then its label (the
        // date first, as formatDeliveryTime reads it); later entries are ignored.
        days.forEachIndexed { index, label ->
            when (index) {
                DayType.TODAY.ordinal -> {
                    // Today is offered only when that earliest time is at or after minTime and not
                    // after maxTime. With 10:00 and 21:00, an earliest time of 14:30 yields 14
                    // slots from 14:30 to 21:00.
                    if (isBeforeOrSameTime(now.time, minCalendar.time) &&
                        isBeforeOrSameTime(maxCalendar.time, now.time)) {
                        availableSlots += prefixWithDay(generateTimeSlots(now, maxCalendar, timeStep), label)
                    }
                }
                DayType.TOMORROW.ordinal -> {
                    // This mutates minCalendar. Index 0 is handled first, so the check for today
                    // still sees the unshifted value. Tomorrow's slots span minTime to maxTime
                    // whatever the current time is.
                    minCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    availableSlots += prefixWithDay(generateTimeSlots(minCalendar, maxCalendar, timeStep), label)
                }
            }
        }

        return availableSlots
    }

    fun String.isDeliveryDateValid(offsetMinutes: Int): Boolean {
        return try {
            val cal = Calendar.getInstance().apply {
                // Parsed with the same date-time format that generateTimeSlots uses to write
                // slots.
                time = getIsoDateTimeFormat().parseDateOrDefault(this@isDeliveryDateValid)
                add(Calendar.MINUTE, -offsetMinutes)
            }
            // True only while the current moment is strictly before the slot minus offsetMinutes,
            // so a 15:00 slot with offset 30 stays valid until 14:30.
            Calendar.getInstance().before(cal)
        } catch (e: Exception) {
            false
        }
    }
}
