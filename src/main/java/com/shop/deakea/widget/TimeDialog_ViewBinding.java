/*
 * Attaches a TimeDialog to its layout: stores the time picker in the dialog's field and routes
 * taps on the cancel and confirm text views to onViewClick. The two text views are kept here only
 * so unbind can remove their listeners, since the dialog has no fields for them. unbind clears
 * everything and throws if called again.
 */
package com.shop.deakea.widget;

import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class TimeDialog_ViewBinding implements Unbinder {
    private TimeDialog target;

    private View view7f080206;
    private View view7f08020d;

    @UiThread
    public TimeDialog_ViewBinding(TimeDialog target) {
        // The lookup root is the window's decor view, so the dialog's content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeDialog_ViewBinding(final TimeDialog target, View source) {
        this.target = target;

        View view;
        // Throws with the field name if the id is missing or is not a TimePicker.
        target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'mTimePicker'", TimePicker.class);
        view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onViewClick'");
        view7f080206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Both buttons call the same onViewClick, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.text_confirm, "method 'onViewClick'");
        view7f08020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTimePicker = null;

        view7f080206.setOnClickListener(null);
        view7f080206 = null;
        view7f08020d.setOnClickListener(null);
        view7f08020d = null;
    }
}
