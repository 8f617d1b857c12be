/*
 * Formats epoch-millisecond times and parses day-first date strings with SimpleDateFormat. Each
 * call builds its own formatter, so no formatter instance is shared between threads. Formatting
 * uses the device's default locale and time zone. formatDateTime chains isToday with formatTime or
 * formatDate, showing a time for today and a month-and-day label otherwise.
 */
package com.mirovio.elearning.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private DateUtils() {
    }

    public static String formatTime(long timeInMilliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return simpleDateFormat.format(timeInMilliseconds);
    }

    public static String formatTimeWithMarker(long timeInMilliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
        return simpleDateFormat.format(timeInMilliseconds);
    }

    /**
     * Pattern "H" yields the unpadded hour 0-23 as text, which is parsed back to an int. getMinute
     * does the same for 0-59.
     */
    public static int getHourOfDay(long timeInMilliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("H", Locale.getDefault());
        return Integer.valueOf(simpleDateFormat.format(timeInMilliseconds));
    }

    public static int getMinute(long timeInMilliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("m", Locale.getDefault());
        return Integer.valueOf(simpleDateFormat.format(timeInMilliseconds));
    }

    public static String formatDateTime(long timeInMilliseconds) {
        if (isToday(timeInMilliseconds)) {
            return formatTime(timeInMilliseconds);
        } else {
            return formatDate(timeInMilliseconds);
        }
    }

    public static String formatDate(long timeInMilliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd", Locale.getDefault());
        return simpleDateFormat.format(timeInMilliseconds);
    }

    /**
     * Compares the year-month-day strings of the given time and the current clock. Two instants
     * match only when they fall on the same calendar day in the default time zone.
     */
    public static boolean isToday(long timeInMilliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return simpleDateFormat.format(timeInMilliseconds).equals(simpleDateFormat.format(System.currentTimeMillis()));
    }

    public static boolean hasSameDate(long firstTimeInMilliseconds, long secondTimeInMilliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return simpleDateFormat.format(firstTimeInMilliseconds).equals(simpleDateFormat.format(secondTimeInMilliseconds));
    }

    /**
     * Non-lenient parsing rejects values such as day 32 or month 13 instead of rolling them into
     * the next month.
     */
    public static long getDateToMillisSecond(String dateStr) {

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

        formatter.setLenient(false);

        Date oldDate = null;
        try {
            oldDate = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return oldDate.getTime();

    }

    public static long getDateTimeToMillisSecond(String dateStr) {

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        formatter.setLenient(false);

        Date oldDate = null;
        try {
            oldDate = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return oldDate.getTime();

    }

    /**
     * Parses the leading dd-MM-yyyy part and formats it again with the same pattern. Unpadded
     * parts come back zero-padded (day 5 becomes 05). Any trailing time text is dropped, because
     * parse stops at the end of the pattern.
     */
    public static String getDateTimeToStringDate(String dateStr) {

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        formatter.setLenient(false);

        Date oldDate = null;
        try {
            oldDate = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatter.format(oldDate);
    }
}
