/*
 * Connects EditActionActivity's views and clicks. The constructor looks up the two fields by id
 * and puts debounced click listeners on the confirm and close views, both forwarding to
 * onViewClick. unbind reverses all of this and may run only once: a second call finds target
 * already null and throws IllegalStateException.
 */
package com.shop.deakea.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class EditActionActivity_ViewBinding implements Unbinder {
    private EditActionActivity target;

    /**
     * Keeps the two clicked views so unbind can remove their listeners later.
     */
    private View viewSource;
    private View viewSource1;

    @UiThread
    public EditActionActivity_ViewBinding(EditActionActivity target) {
        // Searches the activity's whole decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditActionActivity_ViewBinding(final EditActionActivity target, View source) {
        this.target = target;

        View view;
        // The required lookup throws when the id is missing or has the wrong type; the description
        // string names the field in that error.
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_confirm, "method 'onViewClick'");
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onViewClick'");
        viewSource1 = view;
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
        EditActionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so they stop referring to the bound views.
        target.mEditContent = null;
        target.mTitle = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
