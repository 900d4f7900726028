/*
 * Wires TakeOrderFragment to its layout. The constructor finds each bound view, checks its type,
 * and sends clicks on both tab headers to the same onViewClick method. unbind clears the fields
 * and listeners and may run only once.
 */
package com.shop.deakea.order.fragment.todo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class TakeOrderFragment_ViewBinding implements Unbinder {
  private TakeOrderFragment target;

  /**
   * This field and the next hold the two clickable headers, so unbind can detach their listeners.
   */
  private View view7f08027a;

  private View view7f08020a;

  @UiThread
  public TakeOrderFragment_ViewBinding(final TakeOrderFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView then checks the type, and a
    // missing or wrong view throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.text_self_order, "field 'mTextSelfOrderNew' and method 'onViewClick'");
    target.mTextSelfOrderNew = Utils.castView(view, R.id.text_self_order, "field 'mTextSelfOrderNew'", TextView.class);
    view7f08027a = view;
    // The clicked view is passed on so onViewClick can branch on its id; debouncing drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The count badges and the pager are only assigned to fields and get no listeners.
    target.mTextSelfCount = Utils.findRequiredViewAsType(source, R.id.text_self_count, "field 'mTextSelfCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_canteen_order, "field 'mTextCanteenOrder' and method 'onViewClick'");
    target.mTextCanteenOrder = Utils.castView(view, R.id.text_canteen_order, "field 'mTextCanteenOrder'", TextView.class);
    view7f08020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTextCanteenCount = Utils.findRequiredViewAsType(source, R.id.text_canteen_count, "field 'mTextCanteenCount'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.child_order_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderFragment target = this.target;
    // Calling unbind twice throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment does not keep its destroyed views alive.
    target.mTextSelfOrderNew = null;
    target.mTextSelfCount = null;
    target.mTextCanteenOrder = null;
    target.mTextCanteenCount = null;
    target.mViewPager = null;

    // The listeners are detached so the headers no longer call into a fragment that is unbound.
    view7f08027a.setOnClickListener(null);
    view7f08027a = null;
    view7f08020a.setOnClickListener(null);
    view7f08020a = null;
  }
}
