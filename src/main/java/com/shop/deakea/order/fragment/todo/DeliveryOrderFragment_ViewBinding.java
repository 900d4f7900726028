/*
 * Assigns a DeliveryOrderFragment's tab strip and pager fields from an inflated layout, and clears
 * them again when unbind is called.
 */
package com.shop.deakea.order.fragment.todo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.shop.deakea.R;

public class DeliveryOrderFragment_ViewBinding implements Unbinder {
  private DeliveryOrderFragment target;

  @UiThread
  public DeliveryOrderFragment_ViewBinding(DeliveryOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the source
    // view or the view has a different type.
    target.tabParents = Utils.findRequiredViewAsType(source, R.id.tab_parents, "field 'tabParents'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.child_order_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryOrderFragment target = this.target;
    // A second unbind call throws instead of passing silently. target is cleared first so that a
    // repeat call can be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabParents = null;
    target.mViewPager = null;
  }
}
