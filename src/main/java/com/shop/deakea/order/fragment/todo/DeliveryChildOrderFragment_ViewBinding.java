/*
 * Finds the fragment's four view fields and the login button in an inflated layout and wires the
 * button's click to onViewClick; unbind reverses all of it. Each lookup fails with a message
 * naming the field or method when the id is missing, and unbind may run only once.
 */
package com.shop.deakea.order.fragment.todo;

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

public class DeliveryChildOrderFragment_ViewBinding implements Unbinder {
    private DeliveryChildOrderFragment target;

    /**
     * Holds the login button so that unbind can detach its listener.
     */
    private View view2131230808;

    @UiThread
    public DeliveryChildOrderFragment_ViewBinding(DeliveryChildOrderFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.list_order_view, "field 'mOrderListView'", ListView.class);
        target.mLinearEmptyView = Utils.findRequiredViewAsType(source, R.id.linear_empty_view, "field 'mLinearEmptyView'", LinearLayout.class);
        target.mRelativeEmptyLogin = Utils.findRequiredViewAsType(source, R.id.relative_empty_login, "field 'mRelativeEmptyLogin'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClick'");
        view2131230808 = view;
        // The debouncing listener drops rapid repeat taps, so quick double clicks do not open
        // LoginActivity twice.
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
        DeliveryChildOrderFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mOrderListView = null;
        target.mLinearEmptyView = null;
        target.mRelativeEmptyLogin = null;

        // Detaching the listener drops the button's reference to the fragment after unbind.
        view2131230808.setOnClickListener(null);
        view2131230808 = null;
    }
}
