/*
 * Connects CancelOrderActivity to its layout: the constructor looks up the reason ListView into
 * mReasonListView and installs a DebouncingOnClickListener on the confirm button that forwards to
 * onViewClick. The button view is kept in view7f080054 so unbind can detach the listener and null
 * out both fields and the target; a second unbind then throws.
 */
package com.shop.deakea.order;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

/** @noinspection ALL*/
public class CancelOrderActivity_ViewBinding implements Unbinder {
    private CancelOrderActivity target;

    private View view7f080054;

    @UiThread
    public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup that fails if the layout lacks this id.
        target.mReasonListView = Utils.findRequiredViewAsType(source, R.id.list_reason_view, "field 'mReasonListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
        view7f080054 = view;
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
        final CancelOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReasonListView = null;

        this.view7f080054.setOnClickListener(null);
        this.view7f080054 = null;
    }
}
