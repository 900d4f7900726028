/*
 * Connects a MaterielReasonDialog to its inflated views. It finds the grid and the confirm button
 * by id, stores the grid in the dialog's field and routes confirm clicks to onViewClick; unbind
 * undoes both. ButterKnife.bind(this, view) in the dialog's constructor builds it through the
 * two-argument constructor.
 */
package com.shop.deakea.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class MaterielReasonDialog_ViewBinding implements Unbinder {
    private MaterielReasonDialog target;

    private View view7f0802cb;

    @UiThread
    public MaterielReasonDialog_ViewBinding(MaterielReasonDialog target) {
        // Uses the window's decor view as the root to search, so the dialog's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterielReasonDialog_ViewBinding(final MaterielReasonDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or is not a RecyclerView, naming the field in the message.
        target.recyclerViewReason = Utils.findRequiredViewAsType(source, R.id.recyclerView_resone, "field 'recyclerViewReason'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
        view7f0802cb = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been reset, so a quick double tap fires onViewClick once.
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
        MaterielReasonDialog target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of dereferencing the already-cleared click
            // view.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerViewReason = null;

        view7f0802cb.setOnClickListener(null);
        view7f0802cb = null;
    }
}
