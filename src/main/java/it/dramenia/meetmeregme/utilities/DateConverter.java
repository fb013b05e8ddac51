/*
 * Converts between date forms using fixed patterns: Unix seconds to formatted text, text in the
 * input pattern re-formatted for display, and text to epoch milliseconds. The shorter overloads
 * only supply the default patterns held in the static fields. The string methods return null for
 * null or unparsable input instead of throwing.
 */
package it.dramenia.meetmeregme.utilities;

import android.text.format.DateFormat;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateConverter {

    /**
     * These patterns are mutable statics, so changing one changes the result of every overload
     * that relies on the defaults.
     */
    public static String formatDateAndTime = "dd.MM.yyyy HH:mm:ss";
    public static String inputFormatDateAndTime = "yyyy-MM-dd HH:mm:ss";
    public static String formatDate = "dd.MM.yyyy";
    public static String formatTime = "HH:mm:ss";

    public static String getFormattedDateFromInteger(Integer unix_timestamp) {
        return getFormattedDateFromInteger(unix_timestamp, DateConverter.formatDateAndTime);
    }

    public static String getFormattedDateFromInteger(Integer unix_timestamp, String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        // Multiplying by 1000L widens to long before the product, so large second counts do not
        // overflow int; for example 90 becomes 90000 ms. A null timestamp throws when it is
        // unboxed.
        calendar.setTimeInMillis(unix_timestamp * 1000L);
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(calendar.getTime());
    }


    public static String getFormattedDateFromString(String dateString) {
        return getFormattedDateFromString(dateString, DateConverter.inputFormatDateAndTime, DateConverter.formatDateAndTime);
    }

    public static String getFormattedDateFromString(String dateString, String inputFormat, String format) {
        String toReturn = null;
        if (dateString == null) {
            return toReturn;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
            // Parsing with a ParsePosition returns null instead of throwing on a mismatch, and it
            // stops at the end of the match, so any text after a valid date is ignored.
            ParsePosition pos = new ParsePosition(0);
            Date tempDate = sdf.parse(dateString, pos);
            DateFormat df = new DateFormat();

            if (tempDate != null) {
                // Rewrites the parsed value in the output pattern; with the defaults, input laid
                // out as year-month-day with a time comes back as day.month.year with the same
                // time.
                toReturn = df.format(format, tempDate).toString();
            }
        }
        return toReturn;
    }

    public static Long getLongFromString(String dateString) {
        return getLongFromString(dateString, DateConverter.inputFormatDateAndTime);
    }

    public static Long getLongFromString(String dateString, String inputFormat) {
        Long toReturn = null;
        if (dateString == null) {
            return toReturn;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
            ParsePosition pos = new ParsePosition(0);
            Date tempDate = sdf.parse(dateString, pos);
            DateFormat df = new DateFormat();
            if (tempDate != null) {
                // Epoch milliseconds, read in the device's default time zone because the formatter
                // was built without one.
                toReturn = tempDate.getTime();
            }
        }
        return toReturn;
    }
}
