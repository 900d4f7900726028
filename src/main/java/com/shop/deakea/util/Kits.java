package com.shop.deakea.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;

/**
 * Small helpers grouped by subject.
 */
public class Kits {

    public static class Date {

        /**
         * Describes a "yyyy-MM-dd HH:mm:ss" time against today: "今天 12:30", "明天 12:30", or
         * "05-21 12:30" for any other day.
         *
         * @throws ParseException when the time is not in that form
         */
        public static String formatDayTime(String time) throws ParseException {
            Calendar target = Calendar.getInstance();
            // A new SimpleDateFormat is made per call because the class is not thread-safe.
            // Parsing uses the device time zone.
            target.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
            Calendar day = Calendar.getInstance();
            String hourMinute = new SimpleDateFormat("HH:mm", Locale.CHINA).format(target.getTime());
            if (sameDay(target, day)) return "今天 " + hourMinute;
            // Adding a day carries across month and year ends, for example 31 December to 1
            // January.
            day.add(Calendar.DAY_OF_YEAR, 1);
            if (sameDay(target, day)) return "明天 " + hourMinute;
            // Any other day, including yesterday, gets this form, and the year is never shown.
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(target.getTime());
        }

        /**
         * The year is compared too, because day of year alone repeats every year.
         */
        private static boolean sameDay(Calendar a, Calendar b) {
            return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                    && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
        }
    }

    public static class Empty {

        /**
         * True for null or "".
         */
        public static boolean check(String value) {
            return value == null || value.isEmpty();
        }

        /**
         * True for null or an empty collection.
         */
        public static boolean check(Collection<?> value) {
            return value == null || value.isEmpty();
        }
    }
}
