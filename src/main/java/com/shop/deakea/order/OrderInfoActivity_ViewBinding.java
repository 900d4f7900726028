/*
 * Binds the order-detail screen's views into fields of OrderInfoActivity and wires three click
 * targets to its onViewClick, then undoes all of it in unbind. The constructor looks up each view
 * by id under a source root, which is the window's decor view by default, and stops with an
 * exception if a required view is missing or has the wrong type. The three clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind clears
 * the activity's fields and listeners and may run only once.
 */
package com.shop.deakea.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonlibrary.widget.NoScrollListView;
import com.shop.deakea.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where setting it to null marks the bindings as cleared.
   */
  private OrderInfoActivity target;

  /**
   * Arrow view, kept only so unbind can remove its click listener.
   */
  private View view2131230913;

  /**
   * Manager-fee hint view, kept so unbind can remove its click listener.
   */
  private View view2131231303;

  /**
   * Call-user image view, which has a listener but no field on the activity, so this is its only
   * reference here.
   */
  private View view2131230931;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // The decor view is used as the lookup root, so this constructor works only after the activity
    // has set its content view; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.mTextTitleState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'mTextTitleState'", TextView.class);
    target.textStateRefundDes = Utils.findRequiredViewAsType(source, R.id.text_state_refund_des, "field 'textStateRefundDes'", TextView.class);
    target.mTextTitleStateDesc = Utils.findRequiredViewAsType(source, R.id.text_state_desc, "field 'mTextTitleStateDesc'", TextView.class);
    target.mTextShortNo = Utils.findRequiredViewAsType(source, R.id.text_short_no, "field 'mTextShortNo'", TextView.class);
    target.mTextUser = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'mTextUser'", TextView.class);
    target.mTextUserAddress = Utils.findRequiredViewAsType(source, R.id.text_user_address, "field 'mTextUserAddress'", TextView.class);
    target.mTextCreateTime = Utils.findRequiredViewAsType(source, R.id.text_create_time, "field 'mTextCreateTime'", TextView.class);
    target.mTextConfirmTime = Utils.findRequiredViewAsType(source, R.id.text_confirm_time, "field 'mTextConfirmTime'", TextView.class);
    target.mTextRefundTime = Utils.findRequiredViewAsType(source, R.id.text_refund_time, "field 'mTextRefundTime'", TextView.class);
    target.mTextDeliveryTime = Utils.findRequiredViewAsType(source, R.id.text_delivery_time, "field 'mTextDeliveryTime'", TextView.class);
    target.mTextOrderNo = Utils.findRequiredViewAsType(source, R.id.text_order_no, "field 'mTextOrderNo'", TextView.class);
    // For click targets the view is first found without a type so that the same instance can be
    // cast into the field and also get a listener.
    view = Utils.findRequiredView(source, R.id.ic_arrow, "field 'mImageArrow' and method 'onViewClick'");
    target.mImageArrow = Utils.castView(view, R.id.ic_arrow, "field 'mImageArrow'", ImageView.class);
    view2131230913 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks that arrive before the previous one
    // has finished being posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets call the same onViewClick and pass the clicked view, so the
        // activity must tell them apart by the view's id.
        target.onViewClick(p0);
      }
    });
    target.mLinearFoodsView = Utils.findRequiredViewAsType(source, R.id.linear_food_content, "field 'mLinearFoodsView'", LinearLayout.class);
    target.foodListView = Utils.findRequiredViewAsType(source, R.id.food_list_view, "field 'foodListView'", NoScrollListView.class);
    target.mTextDeliveryFee = Utils.findRequiredViewAsType(source, R.id.text_delivery_fee, "field 'mTextDeliveryFee'", TextView.class);
    target.mTextPackingFee = Utils.findRequiredViewAsType(source, R.id.text_packing_fee, "field 'mTextPackingFee'", TextView.class);
    target.mTextCouponFee = Utils.findRequiredViewAsType(source, R.id.text_coupon_fee, "field 'mTextCouponFee'", TextView.class);
    target.mTextOrderType = Utils.findRequiredViewAsType(source, R.id.text_order_type, "field 'mTextOrderType'", TextView.class);
    target.mRelativeCouponFee = Utils.findRequiredViewAsType(source, R.id.relative_coupon_fee, "field 'mRelativeCouponFee'", RelativeLayout.class);
    target.mRlManagementFee = Utils.findRequiredViewAsType(source, R.id.rl_management_fee, "field 'mRlManagementFee'", RelativeLayout.class);
    target.tvManagementFee = Utils.findRequiredViewAsType(source, R.id.tv_management_fee, "field 'tvManagementFee'", TextView.class);
    target.orderInfoIncome = Utils.findRequiredViewAsType(source, R.id.order_info_income, "field 'orderInfoIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_manager_fee_hint, "field 'mTextManagerFeeHint' and method 'onViewClick'");
    target.mTextManagerFeeHint = Utils.castView(view, R.id.text_manager_fee_hint, "field 'mTextManagerFeeHint'", TextView.class);
    view2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recycleDeliveryUser = Utils.findRequiredViewAsType(source, R.id.recycle_delivery_user, "field 'recycleDeliveryUser'", RecyclerView.class);
    target.mTextRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'mTextRemark'", TextView.class);
    // This view is bound only for its click, so nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.image_call_user, "method 'onViewClick'");
    view2131230931 = view;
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
    OrderInfoActivity target = this.target;
    // A second unbind fails here instead of running through fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views so they are not used after
    // the screen is torn down.
    target.mTextTitleState = null;
    target.textStateRefundDes = null;
    target.mTextTitleStateDesc = null;
    target.mTextShortNo = null;
    target.mTextUser = null;
    target.mTextUserAddress = null;
    target.mTextCreateTime = null;
    target.mTextConfirmTime = null;
    target.mTextRefundTime = null;
    target.mTextDeliveryTime = null;
    target.mTextOrderNo = null;
    target.mImageArrow = null;
    target.mLinearFoodsView = null;
    target.foodListView = null;
    target.mTextDeliveryFee = null;
    target.mTextPackingFee = null;
    target.mTextCouponFee = null;
    target.mTextOrderType = null;
    target.mRelativeCouponFee = null;
    target.mRlManagementFee = null;
    target.tvManagementFee = null;
    target.orderInfoIncome = null;
    target.mTextManagerFeeHint = null;
    target.recycleDeliveryUser = null;
    target.mTextRemark = null;

    // Removing the listeners matters because each anonymous listener captures the activity;
    // otherwise the views would keep it reachable.
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}
