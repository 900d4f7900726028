package com.example.commonlibrary.util;

import android.os.SystemClock;

/**
 * Guards buttons against double taps.
 */
public class NoFastClickUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime = Long.MIN_VALUE / 2;

    /**
     * True when the tap may go through, that is at least a second after the last one that did;
     * false for a repeated tap inside that second.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) return false;
        lastClickTime = now;
        return true;
    }
}
