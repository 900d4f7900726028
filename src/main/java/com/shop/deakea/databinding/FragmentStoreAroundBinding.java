/*
 * Abstract holder for the views of the fragment_store_around layout, exposed as final public
 * fields that are set once in the constructor. It declares no bindable variables, so callers only
 * reach into the views. The static inflate and bind overloads all funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_store_around. The
 * no-component versions pass DataBindingUtil.getDefaultComponent().
 */
package com.shop.deakea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.shop.deakea.R;
import com.shop.deakea.widget.SwitchButton;

public abstract class FragmentStoreAroundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RelativeLayout relativeSetting;

  /**
   * In the implementing class this refresh container is the layout root, taken from binding slot
   * 0.
   */
  @NonNull
  public final SwipeRefreshLayout swipeView;

  @NonNull
  public final SwitchButton switchBusiness;

  @NonNull
  public final TextView textStoreName;

  @NonNull
  public final TextView textTodayFee;

  @NonNull
  public final TextView textTodayOrder;

  @NonNull
  public final TextView tvOrderList;

  @NonNull
  public final TextView tvScaner;

  @NonNull
  public final TextView tvTixian;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The implementing
   * class passes 0.
   */
  protected FragmentStoreAroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBg, ImageView imageLogo, LinearLayout linearLayout2,
      LinearLayout linearLayout4, RelativeLayout relativeSetting, SwipeRefreshLayout swipeView,
      SwitchButton switchBusiness, TextView textStoreName, TextView textTodayFee,
      TextView textTodayOrder, TextView tvOrderList, TextView tvScaner, TextView tvTixian) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBg = imageBg;
    this.imageLogo = imageLogo;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.relativeSetting = relativeSetting;
    this.swipeView = swipeView;
    this.switchBusiness = switchBusiness;
    this.textStoreName = textStoreName;
    this.textTodayFee = textTodayFee;
    this.textTodayOrder = textTodayOrder;
    this.tvOrderList = tvOrderList;
    this.tvScaner = tvScaner;
    this.tvTixian = tvTixian;
  }

  /**
   * Inflates the layout, using root only for layout params unless attachToRoot is true, in which
   * case the inflated view is also added to root.
   */
  @NonNull
  public static FragmentStoreAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component lets custom binding adapters be supplied, and a null component means
   * none is used.
   */
  @Deprecated
  @NonNull
  public static FragmentStoreAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreAroundBinding>inflateInternal(inflater, R.layout.fragment_store_around, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is never attached and gets no parent layout params.
   */
  @NonNull
  public static FragmentStoreAroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoreAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreAroundBinding>inflateInternal(inflater, R.layout.fragment_store_around, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating one. The view is expected to come
   * from the fragment_store_around layout.
   */
  public static FragmentStoreAroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreAroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding class registered for
    // fragment_store_around.
    return (FragmentStoreAroundBinding)bind(component, view, R.layout.fragment_store_around);
  }
}
