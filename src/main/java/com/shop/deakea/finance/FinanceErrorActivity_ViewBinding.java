/*
 * Binds FinanceErrorActivity's pull-to-refresh layout and its ListView into the activity's fields,
 * looking them up under a given root view or, by default, the window's decor view. unbind clears
 * the stored target before nulling the fields, so a second call throws IllegalStateException.
 */
package com.shop.deakea.finance;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;

public class FinanceErrorActivity_ViewBinding implements Unbinder {
  private FinanceErrorActivity target;

  @UiThread
  public FinanceErrorActivity_ViewBinding(FinanceErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceErrorActivity_ViewBinding(FinanceErrorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // requested class, and the quoted field name appears in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mListOrderView = Utils.findRequiredViewAsType(source, R.id.list_order_view, "field 'mListOrderView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListOrderView = null;
  }
}
