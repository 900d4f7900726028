/*
 * Declares the typed binding for recycle_around_order_layout. It has four public view fields for
 * an empty-list view, the order list, a TwinklingRefreshLayout and a logged-out view, plus static
 * factories that inflate or attach the layout. Every factory passes the layout id to
 * ViewDataBinding.inflateInternal or bind. RecycleAroundOrderLayoutBindingImpl fills the fields
 * from views it finds by id in the inflated tree. The layout declares no variables, so callers
 * work on these views directly.
 */
package com.shop.deakea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.deakea.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binding for recycle_around_order_layout, a refreshable list with its empty and logged-out
 * views; no variables.
 */
public abstract class RecycleAroundOrderLayoutBinding extends ViewDataBinding {
  /**
   * Slot 4 of the subclass's view array.
   */
  @NonNull
  public final LinearLayout linearEmptyView;

  /**
   * Slot 3.
   */
  @NonNull
  public final RecyclerView listOrderView;

  /**
   * Slot 2.
   */
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  /**
   * Slot 1.
   */
  @NonNull
  public final RelativeLayout relativeEmptyLogin;

  /**
   * The view arguments arrive in field order, which the subclass takes from slots 4, 3, 2 and 1.
   */
  protected RecycleAroundOrderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearEmptyView, RecyclerView listOrderView,
      TwinklingRefreshLayout refreshLayout, RelativeLayout relativeEmptyLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearEmptyView = linearEmptyView;
    this.listOrderView = listOrderView;
    this.refreshLayout = refreshLayout;
    this.relativeEmptyLogin = relativeEmptyLogin;
  }

  @NonNull
  public static RecycleAroundOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleAroundOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with this layout id.
    return ViewDataBinding.<RecycleAroundOrderLayoutBinding>inflateInternal(inflater, R.layout.recycle_around_order_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleAroundOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleAroundOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root gets no parent layout params.
    return ViewDataBinding.<RecycleAroundOrderLayoutBinding>inflateInternal(inflater, R.layout.recycle_around_order_layout, null, false, component);
  }

  public static RecycleAroundOrderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleAroundOrderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from recycle_around_order_layout.
    return (RecycleAroundOrderLayoutBinding)bind(component, view, R.layout.recycle_around_order_layout);
  }
}
