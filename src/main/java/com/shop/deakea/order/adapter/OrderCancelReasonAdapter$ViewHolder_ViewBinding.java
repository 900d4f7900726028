/*
 * Connects an OrderCancelReasonAdapter.ViewHolder to its row view. The constructor looks up the
 * description text and the state image by id and stores them in the holder's fields. unbind later
 * clears those fields so the holder stops referencing the views.
 */
package com.shop.deakea.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class OrderCancelReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderCancelReasonAdapter.ViewHolder target;

    @UiThread
    public OrderCancelReasonAdapter$ViewHolder_ViewBinding(OrderCancelReasonAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is absent from the row layout, so a
        // renamed id shows up at once rather than as a later null.
        target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mTextDesc'", TextView.class);
        target.mImgeState = Utils.findRequiredViewAsType(source, R.id.image_state, "field 'mImgeState'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCancelReasonAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextDesc = null;
        target.mImgeState = null;
    }
}
