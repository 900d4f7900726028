/*
 * Looks up the fragment's list, title and empty-state views by id in the inflated layout and
 * stores them in its fields. findRequiredViewAsType throws if a view is missing or has the wrong
 * type. unbind nulls those fields and can succeed only once, because a second call finds no target
 * and throws IllegalStateException.
 */
package com.shop.deakea.dishes.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class DishesFragment_ViewBinding implements Unbinder {
  private DishesFragment target;

  @UiThread
  public DishesFragment_ViewBinding(DishesFragment target, View source) {
    // The target is kept so unbind can clear its fields later.
    this.target = target;

    target.mListOrderView = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'mListOrderView'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLinearEmptyView = Utils.findRequiredViewAsType(source, R.id.linear_empty_view, "field 'mLinearEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast.
    this.target = null;

    target.mListOrderView = null;
    target.mTitle = null;
    target.mLinearEmptyView = null;
  }
}
