/*
 * Static helpers for Calendar values: millisecond differences, same-day checks, and parsing and
 * formatting with SimpleDateFormat patterns. Each parse or format call builds its own
 * SimpleDateFormat, so no formatter is shared between calls.
 */
package com.zalderia.staff.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {


    /**
     * The result is positive when finish is later. Start at 1000 ms and finish at 4000 ms gives
     * 3000, and swapping them gives -3000.
     */
    public static long differenceInMillis(Calendar start, Calendar finish) {
        return finish.getTimeInMillis() - start.getTimeInMillis();
    }

    /**
     * The name the geo-push worker calls: milliseconds from start to now.
     */
    public static long elapsedFromToNowMilliSeconds(Calendar start, Calendar now) {
        return differenceInMillis(start, now);
    }

    /**
     * Each calendar's fields are read in its own time zone, so two calendars for the same instant
     * but in different zones can compare as different days.
     */
    public static boolean isSameDay(Calendar firstDate, Calendar secondDate) {
        if (firstDate.get(Calendar.YEAR) != secondDate.get(Calendar.YEAR)) {
            return false;
        } else if (firstDate.get(Calendar.MONTH) != secondDate.get(Calendar.MONTH)) {
            return false;
        } else {
            return firstDate.get(Calendar.DAY_OF_MONTH) == secondDate.get(Calendar.DAY_OF_MONTH);
        }

    }

    public static Calendar parseDateWithPattern(String date, String pattern) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // parse throws ParseException when the start of date does not match pattern.
        calendar.setTime(formatter.parse(date));
        return calendar;
    }

    public static Calendar parseISOFormat(String isoDate) throws ParseException {
        return parseDateWithPattern(isoDate, "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    public static String toISOFormat(Calendar calendar) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        // setCalendar makes the formatter use this calendar's time zone, so the printed offset
        // follows the calendar and not the device default.
        formatter.setCalendar(calendar);
        return formatter.format(calendar.getTime());
    }
}
