/*
 * Wires the refund fragment to its layout: the constructor assigns each bound field from the
 * inflated view and routes the login button's clicks to onViewClick. unbind undoes all of it and
 * may be called only once.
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

public class RefundOrderChildFragment_ViewBinding implements Unbinder {
  private RefundOrderChildFragment target;

  /**
   * Kept so unbind can remove the click listener from the login button.
   */
  private View view7f080058;

  @UiThread
  public RefundOrderChildFragment_ViewBinding(final RefundOrderChildFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws here, and the quoted text names the field in
    // the error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_order_view, "field 'mListView'", ListView.class);
    target.mLinearEmptyView = Utils.findRequiredViewAsType(source, R.id.linear_empty_view, "field 'mLinearEmptyView'", LinearLayout.class);
    target.mRelativeEmptyLogin = Utils.findRequiredViewAsType(source, R.id.relative_empty_login, "field 'mRelativeEmptyLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClick'");
    view7f080058 = view;
    // The debouncing listener drops rapid repeat taps, so LoginActivity is not started twice from
    // one burst.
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
    RefundOrderChildFragment target = this.target;
    // A second unbind throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views once its view is destroyed.
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mLinearEmptyView = null;
    target.mRelativeEmptyLogin = null;

    // Removing the listener stops the button from calling back into a fragment that is no longer
    // bound.
    view7f080058.setOnClickListener(null);
    view7f080058 = null;
  }
}
