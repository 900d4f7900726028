/*
 * Declares the typed binding for one rider row: the status text view it exposes, the two bindable
 * variables bean and itemClick, and static factories that inflate or attach
 * layout_process_delivery_info_item. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with that layout id. The subclass LayoutProcessDeliveryInfoItemBindingImpl implements the
 * setters. Setting a variable only schedules an update, and the views change on the next binding
 * pass.
 */
package com.shop.deakea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shop.deakea.R;
import com.shop.deakea.order.adapter.DeliveryBeanAdapter;
import com.shop.deakea.order.bean.DeliveryBean;

/**
 * Binding for layout_process_delivery_info_item, one rider of an order, with a call button that
 * reports to itemClick.
 */
public abstract class LayoutProcessDeliveryInfoItemBinding extends ViewDataBinding {
  /**
   * Slot 4 in the subclass's view array; no expression writes to it, so this binding never changes
   * its text.
   */
  @NonNull
  public final TextView tvDeliveryState;

  /**
   * Read by getBean and by executeBindings for the name and phone texts; null clears both texts.
   */
  @Bindable
  protected DeliveryBean mBean;

  /**
   * Read at the moment of a tap, so replacing it needs no rebind.
   */
  @Bindable
  protected DeliveryBeanAdapter.OnCallClickListener mItemClick;

  protected LayoutProcessDeliveryInfoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDeliveryState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeliveryState = tvDeliveryState;
  }

  /**
   * The subclass stores the bean, sets dirty bit 0x1 and schedules a rebind.
   */
  public abstract void setBean(@Nullable DeliveryBean bean);

  @Nullable
  public DeliveryBean getBean() {
    return mBean;
  }

  public abstract void setItemClick(@Nullable DeliveryBeanAdapter.OnCallClickListener itemClick);

  @Nullable
  public DeliveryBeanAdapter.OnCallClickListener getItemClick() {
    return mItemClick;
  }

  @NonNull
  public static LayoutProcessDeliveryInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProcessDeliveryInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, and the layout id decides which binding comes back.
    return ViewDataBinding.<LayoutProcessDeliveryInfoItemBinding>inflateInternal(inflater, R.layout.layout_process_delivery_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProcessDeliveryInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProcessDeliveryInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root gets no parent layout params.
    return ViewDataBinding.<LayoutProcessDeliveryInfoItemBinding>inflateInternal(inflater, R.layout.layout_process_delivery_info_item, null, false, component);
  }

  public static LayoutProcessDeliveryInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProcessDeliveryInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_process_delivery_info_item.
    return (LayoutProcessDeliveryInfoItemBinding)bind(component, view, R.layout.layout_process_delivery_info_item);
  }
}
