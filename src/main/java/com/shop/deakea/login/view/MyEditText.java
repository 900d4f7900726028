/*
 * EditText that keeps the caret pinned at the end of its text and swallows any touch-down that
 * arrives within 500 ms of the previous one.
 */
package com.shop.deakea.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Every selection change, including one made by a tap, moves the caret back to the end of
        // the text.
        setSelection(getText().length());
    }

    private long lastTime = 0L;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long current = System.currentTimeMillis();
            // Example: downs at 1000 ms and 1300 ms; the second one is swallowed (returns true)
            // and lastTime becomes 1300, so tapping every 300 ms keeps being swallowed.
            if (current - lastTime < 500) {
                lastTime = current;
                return true;
            }
            lastTime = current;
        }
        return super.onTouchEvent(event);
    }
}
