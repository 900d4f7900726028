package com.shop.deakea.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the store screens. It is AppCompat's switch, so setChecked, isChecked and
 * setOnCheckedChangeListener((view, isChecked) -> ...) are CompoundButton's; like them, the
 * listener also fires when the code calls setChecked with a new value.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    /**
     * Inflating the switch from a layout uses this constructor, so XML switches need it.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
