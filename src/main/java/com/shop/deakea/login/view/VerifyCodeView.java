/*
 * Shows a six-digit code as six bordered boxes, while the digits are really typed into one
 * invisible MyEditText stacked over them. Every text change redraws all six boxes from the field's
 * content and then tells the listener whether the code is full. The field holds the only real
 * state: the boxes only display it, and getEditContent reads the field.
 */
package com.shop.deakea.login.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Entry of the SMS code: one box per digit, filled from a transparent MyEditText laid over them
 * (it keeps the cursor at the end).
 * The listener hears inputComplete once all CODE_LENGTH digits are in, and invalidContent when a
 * digit is removed again.
 */
public class VerifyCodeView extends RelativeLayout {
    /**
     * Sets the size of the box array, the length filter and the completeness check, so changing it
     * changes all three together.
     */
    public static final int CODE_LENGTH = 6;

    private final MyEditText mEditText;
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private InputCompleteListener mInputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44dp converted to pixels for the current screen; it sets the box height, the field
        // height and, divided by 8, the side margins. For example, at density 2 the boxes are 88
        // px with 11 px on each side.
        int boxSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(2, Color.GRAY);
            box.setBackground(border);
            // Zero width with weight 1 splits the row evenly among the six boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, boxSize, 1);
            params.setMargins(boxSize / 8, 0, boxSize / 8, 0);
            row.addView(box, params);
            mBoxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Added after the row, so the RelativeLayout draws it on top and it takes the taps and
        // keyboard input over the boxes.
        mEditText = new MyEditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at CODE_LENGTH characters, so the box loop never sees more text than there
        // are boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Box i shows character i or is cleared; for example, text "123" fills boxes 0
                    // to 2 and blanks boxes 3 to 5.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (mInputCompleteListener == null) return;
                if (s.length() == CODE_LENGTH) {
                    mInputCompleteListener.inputComplete();
                } else {
                    mInputCompleteListener.invalidContent();
                }
            }
        });
    }

    public String getEditContent() {
        return mEditText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
