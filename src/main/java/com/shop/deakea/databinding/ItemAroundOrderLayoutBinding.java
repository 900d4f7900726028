/*
 * Abstract holder for the item_around_order_layout views plus one bindable variable, an OrderBean.
 * Views are final public fields filled once by the constructor. The setter is abstract, so the
 * implementing class decides how a new bean reaches the views, while the getter simply returns the
 * stored field. The static inflate and bind overloads all route to ViewDataBinding with
 * R.layout.item_around_order_layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.shop.deakea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shop.deakea.R;
import com.shop.deakea.around.bean.OrderBean;

public abstract class ItemAroundOrderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView itemAroundOrderData;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView tvCouponPrice;

  /**
   * Protected so the implementing setter can write it directly. It is null until a bean is set.
   */
  @Bindable
  protected OrderBean mOrderBean;

  protected ItemAroundOrderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout3, TextView itemAroundOrderData, TextView textView10,
      TextView textView25, TextView textView27, TextView textView30, TextView tvCouponPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout3 = constraintLayout3;
    this.itemAroundOrderData = itemAroundOrderData;
    this.textView10 = textView10;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView30 = textView30;
    this.tvCouponPrice = tvCouponPrice;
  }

  /**
   * Implementations must store the bean and schedule a rebind so the views reflect it.
   */
  public abstract void setOrderBean(@Nullable OrderBean orderBean);

  @Nullable
  public OrderBean getOrderBean() {
    return mOrderBean;
  }

  @NonNull
  public static ItemAroundOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAroundOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAroundOrderLayoutBinding>inflateInternal(inflater, R.layout.item_around_order_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAroundOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAroundOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAroundOrderLayoutBinding>inflateInternal(inflater, R.layout.item_around_order_layout, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from item_around_order_layout.
   */
  public static ItemAroundOrderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAroundOrderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAroundOrderLayoutBinding)bind(component, view, R.layout.item_around_order_layout);
  }
}
