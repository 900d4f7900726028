/*
 * Stand-in for cn.iwgang.countdownview.CountdownView (not served here): a TextView that counts the
 * given time down to zero, showing it as HH:MM:SS once a second.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A TextView here, while the library's CountdownView is a View that draws its own digits.
 */
public class CountdownView extends TextView {
    private CountDownTimer mTimer;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Counts millisecond down from now, replacing a countdown already running. */
    public void start(long millisecond) {
        stop();
        showRemaining(Math.max(millisecond, 0));
        if (millisecond <= 0) {
            return;
        }
        mTimer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemaining(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showRemaining(0);
            }
        };
        mTimer.start();
    }

    /** Stops counting; the time shown stays. */
    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void showRemaining(long millis) {
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
