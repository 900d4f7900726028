package com.example.commonlibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts the server's times, "yyyy-MM-dd HH:mm:ss" in local time, to and from milliseconds and
 * shorter display forms.
 */
public class DateUtil {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when it is missing or malformed.
     */
    public static long stringDateToLong(String time) {
        if (time == null) return 0;
        try {
            return new SimpleDateFormat(FULL, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Same as stringDateToLong.
     */
    public static long getLongTimeByStr(String time) {
        return stringDateToLong(time);
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStrTimeByLong(long millis) {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The hour and minute part of a "yyyy-MM-dd HH:mm:ss" time, "12:30"; the text itself when it
     * is not in that form.
     */
    public static String forMartHHMM(String time) {
        long millis = stringDateToLong(time);
        if (millis == 0) return time;
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Cuts a "yyyy-MM-dd HH:mm:ss" time down to "MM-dd HH:mm"; the text itself when it is not in
     * that form.
     */
    public static String interceptTimeStr(String time) {
        long millis = stringDateToLong(time);
        if (millis == 0) return time;
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
