/*
 * Declares the typed binding for recycle_no_titlebar. It has five public view fields: an
 * empty-list view, the order list, a TwinklingRefreshLayout, a logged-out view and a confirm text
 * view. Static factories inflate or attach the layout, and each passes the layout id to
 * ViewDataBinding.inflateInternal or bind. RecycleNoTitlebarBindingImpl fills the fields from
 * views found by id. No variables exist, so callers work on the views directly.
 */
package com.shop.deakea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.deakea.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binding for recycle_no_titlebar, a refreshable list with its empty and logged-out views and
 * a confirm button under it; no variables.
 */
public abstract class RecycleNoTitlebarBinding extends ViewDataBinding {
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
   * Slot 5, the last view found by id.
   */
  @NonNull
  public final TextView tvConfirmOrder;

  /**
   * The view arguments arrive in field order, which the subclass takes from slots 4, 3, 2, 1 and
   * 5.
   */
  protected RecycleNoTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearEmptyView, RecyclerView listOrderView,
      TwinklingRefreshLayout refreshLayout, RelativeLayout relativeEmptyLogin,
      TextView tvConfirmOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearEmptyView = linearEmptyView;
    this.listOrderView = listOrderView;
    this.refreshLayout = refreshLayout;
    this.relativeEmptyLogin = relativeEmptyLogin;
    this.tvConfirmOrder = tvConfirmOrder;
  }

  @NonNull
  public static RecycleNoTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleNoTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with this layout id.
    return ViewDataBinding.<RecycleNoTitlebarBinding>inflateInternal(inflater, R.layout.recycle_no_titlebar, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleNoTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleNoTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root gets no parent layout params.
    return ViewDataBinding.<RecycleNoTitlebarBinding>inflateInternal(inflater, R.layout.recycle_no_titlebar, null, false, component);
  }

  public static RecycleNoTitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleNoTitlebarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from recycle_no_titlebar.
    return (RecycleNoTitlebarBinding)bind(component, view, R.layout.recycle_no_titlebar);
  }
}
