/*
 * Links HasFinanceFragment's three view fields to the views of an inflated layout, then breaks
 * those links again. The constructor finds each view by id and casts it, and unbind nulls the same
 * fields.
 */
package com.shop.deakea.finance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;

public class HasFinanceFragment_ViewBinding implements Unbinder {
    private HasFinanceFragment target;

    @UiThread
    public HasFinanceFragment_ViewBinding(HasFinanceFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view has another type, naming the field in the
        // message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mListOrderView = Utils.findRequiredViewAsType(source, R.id.list_order_view, "field 'mListOrderView'", ListView.class);
        target.mLinearEmptyView = Utils.findRequiredViewAsType(source, R.id.linear_empty_view, "field 'mLinearEmptyView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HasFinanceFragment target = this.target;
        // Clearing target first lets unbind run only once; a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mListOrderView = null;
        target.mLinearEmptyView = null;
    }
}
