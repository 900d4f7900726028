package com.shop.deakea.util;

import android.os.CountDownTimer;

/**
 * A countdown that reports the seconds left on each tick and tells when it has finished.
 */
public class CountDownTimerUtils {

    public interface OnDownTimerListener {
        /**
         * Seconds left, rounded down.
         */
        void currentSeconds(long seconds);

        void onTimeFinished();
    }

    private final CountDownTimer mTimer;
    /**
     * The listener may be set after start. Ticks that arrive with no listener are dropped.
     */
    private OnDownTimerListener mListener;

    /**
     * @param millisInFuture    length of the countdown in ms
     * @param countDownInterval ms between ticks
     */
    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        mTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are rounded down, so 59,980 ms left gives 59. The first tick of a 60 s
                // countdown can therefore show 59.
                if (mListener != null) mListener.currentSeconds(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (mListener != null) mListener.onTimeFinished();
            }
        };
    }

    public void setOnDownTimerListener(OnDownTimerListener listener) {
        mListener = listener;
    }

    public void start() {
        mTimer.start();
    }

    public void cancel() {
        mTimer.cancel();
    }
}
