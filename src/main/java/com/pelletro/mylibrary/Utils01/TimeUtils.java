/*
 * Formats a Date in the device's default time zone and locale, building a new SimpleDateFormat on
 * each call rather than sharing one.
 */
package com.pelletro.mylibrary.Utils01;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * The date as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTimeByDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
