package com.shop.deakea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shop.deakea.R;
import com.shop.deakea.around.viewmodel.AroundOrderDetailViewModel;

/**
 * Binding for coupon_detail_layout. vm is the only variable: the order number shows vm.id and the
 * coupon's other texts come from vm.materielBean, so they follow that LiveData while a lifecycle
 * owner is set.
 */
public abstract class CouponDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponStateStr;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvLoseTime;

  @Bindable
  protected AroundOrderDetailViewModel mVm;

  protected CouponDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout3, ImageView imageView, TextView textView13,
      TextView textView16, TextView textView17, TextView textView24, TextView tvCouponPrice,
      TextView tvCouponStateStr, TextView tvDetailTitle, TextView tvLoseTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout3 = constraintLayout3;
    this.imageView = imageView;
    this.textView13 = textView13;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView24 = textView24;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponStateStr = tvCouponStateStr;
    this.tvDetailTitle = tvDetailTitle;
    this.tvLoseTime = tvLoseTime;
  }

  public abstract void setVm(@Nullable AroundOrderDetailViewModel vm);

  @Nullable
  public AroundOrderDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CouponDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponDetailLayoutBinding>inflateInternal(inflater, R.layout.coupon_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CouponDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CouponDetailLayoutBinding>inflateInternal(inflater, R.layout.coupon_detail_layout, null, false, component);
  }

  public static CouponDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponDetailLayoutBinding)bind(component, view, R.layout.coupon_detail_layout);
  }
}
