/*
 * Binds ToReadyOrderChildFragment's annotated fields to views found by id in the inflated layout,
 * and wires the login button to onViewClick. The constructor fills the fields; unbind clears them
 * and detaches the click listener, and it may run only once.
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

public class ToReadyOrderChildFragment_ViewBinding implements Unbinder {
  private ToReadyOrderChildFragment target;

  private View btnLoginView;

  @UiThread
  public ToReadyOrderChildFragment_ViewBinding(final ToReadyOrderChildFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, and the quoted field
    // name appears in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.list_order_view, "field 'mOrderListView'", ListView.class);
    target.mLinearEmptyView = Utils.findRequiredViewAsType(source, R.id.linear_empty_view, "field 'mLinearEmptyView'", LinearLayout.class);
    target.mRelativeEmptyLogin = Utils.findRequiredViewAsType(source, R.id.relative_empty_login, "field 'mRelativeEmptyLogin'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClick'");
    btnLoginView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap opens the login
    // screen once.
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
    ToReadyOrderChildFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mOrderListView = null;
    target.mLinearEmptyView = null;
    target.mRelativeEmptyLogin = null;

    // The listener holds the target, so it is removed to release the fragment reference.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
