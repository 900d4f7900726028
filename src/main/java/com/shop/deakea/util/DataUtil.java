package com.shop.deakea.util;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Formats money and times for display and checks phone numbers.
 */
public class DataUtil {

    /**
     * A mobile number is 1 followed by ten digits. A landline is 0 followed by nine or ten digits,
     * with the area code included and no dash.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$|^0\\d{9,10}$");

    /**
     * Amounts come in fen (cents) and show as yuan with two decimals: 1250 gives "12.50".
     */
    public static String formatPrice(int fen) {
        // This goes through float, which holds integers exactly only up to 16,777,216 fen.
        return formatPrice((float) fen);
    }

    public static String formatPrice(float fen) {
        // Locale.CHINA keeps "." as the decimal sign whatever the device locale is.
        return String.format(Locale.CHINA, "%.2f", fen / 100f);
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour up: 3725 gives "01:02:05".
     */
    public static String formatSecond(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        // Hours are not capped, so 90,000 gives "25:00:00".
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * A mobile number (11 digits starting with 1) or a landline with its area code, e.g. 01012345678.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
