/*
 * Wires FinanceInfoActivity to its layout by looking up its five required fields and attaching a
 * debouncing click listener to five views, each listener forwarding to onViewClick. The views that
 * carry listeners are kept in fields so unbind can detach them. unbind clears the stored target
 * first, so a second call throws, then nulls the activity's fields and removes every listener.
 */
package com.shop.deakea.finance;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class FinanceInfoActivity_ViewBinding implements Unbinder {
  private FinanceInfoActivity target;

  private View textHasFinanceView;
  private View textUnFinanceView;
  private View btnApplyView;
  private View btnFinanceView;
  private View imageBackView;

  @UiThread
  public FinanceInfoActivity_ViewBinding(FinanceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceInfoActivity_ViewBinding(FinanceInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate steps so that one lookup serves both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.text_has_finance, "field 'mTextHasFinance' and method 'onViewClick'");
    target.mTextHasFinance = Utils.castView(view, R.id.text_has_finance, "field 'mTextHasFinance'", TextView.class);
    textHasFinanceView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so each press
    // hands its view to onViewClick at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_un_finance, "field 'mTextUnFinance' and method 'onViewClick'");
    target.mTextUnFinance = Utils.castView(view, R.id.text_un_finance, "field 'mTextUnFinance'", TextView.class);
    textUnFinanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mOrderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'mOrderPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'onViewClick'");
    target.mBtnApply = Utils.castView(view, R.id.btn_apply, "field 'mBtnApply'", Button.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLinearAction = Utils.findRequiredViewAsType(source, R.id.linear_action, "field 'mLinearAction'", LinearLayout.class);
    // btn_finance and image_back have no field in the activity, only the click handler, so they
    // are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.btn_finance, "method 'onViewClick'");
    btnFinanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextHasFinance = null;
    target.mTextUnFinance = null;
    target.mOrderPager = null;
    target.mBtnApply = null;
    target.mLinearAction = null;

    // Removing the listeners stops these views from holding references to the activity after
    // unbind.
    textHasFinanceView.setOnClickListener(null);
    textHasFinanceView = null;
    textUnFinanceView.setOnClickListener(null);
    textUnFinanceView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnFinanceView.setOnClickListener(null);
    btnFinanceView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
