/*
 * Connects a NewOrderChildFragment to its layout. Four view fields are found by id and assigned,
 * and clicks on the login button are forwarded to the fragment's onViewClick. unbind reverses
 * this: it sets the fields to null and removes the click listener, and the fragment's null checks
 * on those fields depend on this.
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

public class NewOrderChildFragment_ViewBinding implements Unbinder {
  private NewOrderChildFragment target;

  /**
   * The button is kept so that unbind can remove the listener set on it.
   */
  private View btnLogin;

  @UiThread
  public NewOrderChildFragment_ViewBinding(final NewOrderChildFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field or method when the id is missing
    // from the source view or the view has the wrong type.
    target.mNewOrderListView = Utils.findRequiredViewAsType(source, R.id.list_new_order, "field 'mNewOrderListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLinearEmptyView = Utils.findRequiredViewAsType(source, R.id.linear_empty_view, "field 'mLinearEmptyView'", LinearLayout.class);
    target.mRelativeEmptyLogin = Utils.findRequiredViewAsType(source, R.id.relative_empty_login, "field 'mRelativeEmptyLogin'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClick'");
    btnLogin = view;
    // The debouncing listener ignores rapid repeated clicks, which helps keep a double tap from
    // starting the login screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderChildFragment target = this.target;
    // A second call throws. target is cleared first so that a repeat call can be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewOrderListView = null;
    target.mRefreshLayout = null;
    target.mLinearEmptyView = null;
    target.mRelativeEmptyLogin = null;

    // Removing the listener drops its reference to the fragment, so the button no longer forwards
    // clicks to it.
    btnLogin.setOnClickListener(null);
    btnLogin = null;
  }
}
