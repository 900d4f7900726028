/*
 * Links ProcessChildFragment's view fields and login click to the inflated layout, and clears
 * those links in unbind. The constructor looks up each view by id and fails, quoting the field or
 * method name, if a view is missing or of the wrong type.
 */
package com.shop.deakea.manage.fragment;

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

public class ProcessChildFragment_ViewBinding implements Unbinder {
    private ProcessChildFragment target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View btnLoginView;

    @UiThread
    public ProcessChildFragment_ViewBinding(ProcessChildFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.list_order_view, "field 'mOrderListView'", ListView.class);
        target.mLinearEmptyView = Utils.findRequiredViewAsType(source, R.id.linear_empty_view, "field 'mLinearEmptyView'", LinearLayout.class);
        target.mRelativeEmptyLogin = Utils.findRequiredViewAsType(source, R.id.relative_empty_login, "field 'mRelativeEmptyLogin'", RelativeLayout.class);
        btnLoginView = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClick'");
        // The debouncing listener drops taps that come in quick succession before forwarding to
        // onViewClick.
        btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProcessChildFragment target = this.target;
        // A second unbind throws; clearing target first marks the bindings as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mOrderListView = null;
        target.mLinearEmptyView = null;
        target.mRelativeEmptyLogin = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
