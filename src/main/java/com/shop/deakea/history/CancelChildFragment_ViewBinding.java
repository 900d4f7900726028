/*
 * Connects CancelChildFragment's annotated fields to views in the inflated layout and sends
 * btn_login clicks to onViewClick. unbind undoes all of it.
 */
package com.shop.deakea.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;

public class CancelChildFragment_ViewBinding implements Unbinder {
    private CancelChildFragment target;

    private View view7f080058;

    @UiThread
    public CancelChildFragment_ViewBinding(final CancelChildFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has a different type; the description string
        // names the field in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.list_order_view, "field 'mOrderListView'", ListView.class);
        target.mLinearEmptyView = Utils.findRequiredViewAsType(source, R.id.linear_empty_view, "field 'mLinearEmptyView'", LinearLayout.class);
        target.mRelativeEmptyLogin = Utils.findRequiredViewAsType(source, R.id.relative_empty_login, "field 'mRelativeEmptyLogin'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClick'");
        // Kept so that unbind can detach the click listener.
        view7f080058 = view;
        // Suppresses rapid repeat clicks, so a quick double tap does not start two LoginActivity
        // instances.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelChildFragment target = this.target;
        // Clearing target first makes a second unbind call fail here instead of touching views
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the views after teardown.
        target.mRefreshLayout = null;
        target.mOrderListView = null;
        target.mLinearEmptyView = null;
        target.mRelativeEmptyLogin = null;

        // The anonymous listener captures target, so removing it stops the button from referring
        // to the fragment.
        view7f080058.setOnClickListener(null);
        view7f080058 = null;
    }
}
