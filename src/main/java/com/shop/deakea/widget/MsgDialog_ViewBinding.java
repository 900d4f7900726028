/*
 * Wires a MsgDialog to its layout. It looks up the title and content text views by id, stores them
 * in the dialog, and attaches a click listener on the close icon that calls onViewClick. unbind
 * clears those fields and the listener and may run only once.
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

public class MsgDialog_ViewBinding implements Unbinder {
    private MsgDialog target;

    private View view7f0800d4;

    @UiThread
    public MsgDialog_ViewBinding(MsgDialog target) {
        // Searches from the window's decor view, so the content must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgDialog_ViewBinding(final MsgDialog target, View source) {
        this.target = target;

        View view;
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
        // The close icon is kept only as a click target; the dialog has no field for it, so only
        // this binding holds it for unbind.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onViewClick'");
        view7f0800d4 = view;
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
        MsgDialog target = this.target;
        // Throws on a second call instead of touching the already-nulled view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextTitle = null;
        target.mTextContent = null;

        view7f0800d4.setOnClickListener(null);
        view7f0800d4 = null;
    }
}
