/*
 * Binds a NotationDialog to its layout. The title and content text views become fields. The cancel
 * and confirm text views are also stored as fields and given click listeners that call
 * onViewClick. Each clickable view is kept here as well so unbind can remove its listener; unbind
 * nulls every field it set and refuses a second call.
 */
package com.shop.deakea.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class NotationDialog_ViewBinding implements Unbinder {
    private NotationDialog target;

    private View view7f080206;
    private View view7f08020d;

    @UiThread
    public NotationDialog_ViewBinding(NotationDialog target) {
        // Needs the dialog's content already set, since the lookup starts from the window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotationDialog_ViewBinding(final NotationDialog target, View source) {
        this.target = target;

        View view;
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
        // The description names both the field and the method, so the error raised for a missing
        // id says which uses failed.
        view = Utils.findRequiredView(source, R.id.text_cancel, "field 'mTextCancel' and method 'onViewClick'");
        // findRequiredView only locates the view; castView then checks that it is a TextView
        // before storing it and throws with the field name if not.
        target.mTextCancel = Utils.castView(view, R.id.text_cancel, "field 'mTextCancel'", TextView.class);
        view7f080206 = view;
        // Repeated taps that arrive before the debounce resets are ignored, so onViewClick, and
        // with it the listener, runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_confirm, "field 'mTextConFirm' and method 'onViewClick'");
        target.mTextConFirm = Utils.castView(view, R.id.text_confirm, "field 'mTextConFirm'", TextView.class);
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
        NotationDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextTitle = null;
        target.mTextContent = null;
        target.mTextCancel = null;
        target.mTextConFirm = null;

        // Removing the listeners as well as nulling the fields stops a later tap from calling into
        // a dialog whose bindings are gone.
        view7f080206.setOnClickListener(null);
        view7f080206 = null;
        view7f08020d.setOnClickListener(null);
        view7f08020d = null;
    }
}
