/*
 * Links UnFinanceFragment's four view fields, including the label notation row, to an inflated
 * layout, and clears them on unbind. Each lookup fails at once when an id is missing or the view
 * has the wrong type.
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

public class UnFinanceFragment_ViewBinding implements Unbinder {
    private UnFinanceFragment target;

    @UiThread
    public UnFinanceFragment_ViewBinding(UnFinanceFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mListOrderView = Utils.findRequiredViewAsType(source, R.id.list_order_view, "field 'mListOrderView'", ListView.class);
        // Bound even though initViews only hides it, so the layout must still contain this id.
        target.mLinearLabelNotation = Utils.findRequiredViewAsType(source, R.id.linear_label_notation, "field 'mLinearLabelNotation'", LinearLayout.class);
        target.mLinearEmptyView = Utils.findRequiredViewAsType(source, R.id.linear_empty_view, "field 'mLinearEmptyView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UnFinanceFragment target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mListOrderView = null;
        target.mLinearLabelNotation = null;
        target.mLinearEmptyView = null;
    }
}
