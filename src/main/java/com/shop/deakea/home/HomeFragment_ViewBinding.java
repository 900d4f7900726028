/*
 * Connects HomeFragment to its layout: the constructor finds each view in source, puts typed views
 * into the fragment's fields, and sends clicks on thirteen views to onViewClick. The constructor
 * must run after the fragment's view exists, and unbind must run once when that view goes away.
 * unbind clears both the fragment fields and this class's own view references, so no listener
 * still points at the fragment.
 */
package com.shop.deakea.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;
import com.shop.deakea.widget.SwitchButton;

/**
 * Binds HomeFragment's fields and its clickable views; every click goes to onViewClick. The held
 * views are named after the numbers of its click ids.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View view2131231368;

  private View view2131231580;

  private View view2131231582;

  private View view2131231581;

  private View view2131231586;

  private View view2131231584;

  private View view2131231585;

  private View view2131231583;

  private View view2131231589;

  private View view2131231588;

  private View view2131231587;

  private View view2131231590;

  private View view2131230969;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the type does not match; the quoted text
    // names the field in that error.
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
    // One lookup serves as both the field and the click source, since this view is bound to both.
    view = Utils.findRequiredView(source, R.id.text_store_name, "field 'mTextStoreName' and method 'onViewClick'");
    target.mTextStoreName = Utils.castView(view, R.id.text_store_name, "field 'mTextStoreName'", TextView.class);
    view2131231368 = view;
    // The debouncing listener drops any further click until the main thread has posted past the
    // first one, so a double tap runs onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClick receives the clicked view, which tells it which of the thirteen views was
        // tapped.
        target.onViewClick(p0);
      }
    });
    target.mTextTodayFee = Utils.findRequiredViewAsType(source, R.id.text_today_fee, "field 'mTextTodayFee'", TextView.class);
    target.mTextTodayOrder = Utils.findRequiredViewAsType(source, R.id.text_today_order, "field 'mTextTodayOrder'", TextView.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mSwitchBusiness = Utils.findRequiredViewAsType(source, R.id.switch_business, "field 'mSwitchBusiness'", SwitchButton.class);
    target.mSwitchAuto = Utils.findRequiredViewAsType(source, R.id.switch_auto, "field 'mSwitchAuto'", SwitchButton.class);
    target.mImageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mImageBg'", ImageView.class);
    target.mRelativeBgDefault = Utils.findRequiredViewAsType(source, R.id.relative_image_default, "field 'mRelativeBgDefault'", RelativeLayout.class);
    target.mViewFloat = Utils.findRequiredView(source, R.id.view_float, "field 'mViewFloat'");
    target.mRelativeParent = Utils.findRequiredViewAsType(source, R.id.relative_parent, "field 'mRelativeParent'", PercentRelativeLayout.class);
    // Like the store name, the log-out button is both a fragment field and a click source.
    view = Utils.findRequiredView(source, R.id.btn_log_out, "field 'mBtnLogOut' and method 'onViewClick'");
    target.mBtnLogOut = Utils.castView(view, R.id.btn_log_out, "field 'mBtnLogOut'", Button.class);
    view2131231590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views bound only to the click method are not stored on the fragment; only this class holds
    // them.
    view = Utils.findRequiredView(source, R.id.relative_info_manager, "method 'onViewClick'");
    view2131231580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_statistic, "method 'onViewClick'");
    view2131231582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_food_manager, "method 'onViewClick'");
    view2131231581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_advice, "method 'onViewClick'");
    view2131231586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_printer_manager, "method 'onViewClick'");
    view2131231584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_materiel, "method 'onViewClick'");
    view2131231585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_finance, "method 'onViewClick'");
    view2131231583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_privacy, "method 'onViewClick'");
    view2131231589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_agreement, "method 'onViewClick'");
    view2131231588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_contact_us, "method 'onViewClick'");
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The last click view; unbind must clear it as well, even though its id falls outside the
    // range of the others.
    view = Utils.findRequiredView(source, R.id.linear_business, "method 'onViewClick'");
    view2131230969 = view;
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
    HomeFragment target = this.target;
    // A second unbind fails here instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step fails, this binding can no longer be used.
    this.target = null;

    // The fields are nulled so the fragment no longer holds views that are gone.
    target.mImageLogo = null;
    target.mTextStoreName = null;
    target.mTextTodayFee = null;
    target.mTextTodayOrder = null;
    target.mSwipeRefreshView = null;
    target.mSwitchBusiness = null;
    target.mSwitchAuto = null;
    target.mImageBg = null;
    target.mRelativeBgDefault = null;
    target.mViewFloat = null;
    target.mRelativeParent = null;
    target.mBtnLogOut = null;

    // Each listener is removed before the reference is dropped, because the listener refers to the
    // fragment.
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
    view2131231582.setOnClickListener(null);
    view2131231582 = null;
    view2131231581.setOnClickListener(null);
    view2131231581 = null;
    view2131231586.setOnClickListener(null);
    view2131231586 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    view2131231583.setOnClickListener(null);
    view2131231583 = null;
    view2131231589.setOnClickListener(null);
    view2131231589 = null;
    view2131231588.setOnClickListener(null);
    view2131231588 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231590.setOnClickListener(null);
    view2131231590 = null;
    // The thirteen listeners set in the constructor are each removed here once.
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
  }
}
