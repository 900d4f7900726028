/*
 * Declares the two views and the variable of one supply order row, plus static ways to inflate
 * item_materiel_order or to bind a view already inflated from it; the subclass supplies
 * setMaterielOrderBean and the binding work.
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
import com.shop.deakea.materiel.MaterielOrderBean;

/**
 * Binding for item_materiel_order, one supply order row; materielOrderBean is its only variable,
 * while the adapter sets the state label and the cancel button itself.
 */
public abstract class ItemMaterielOrderBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and not bound to any variable, so their content changes only when
   * outside code writes to them.
   */
  @NonNull
  public final TextView tvOrderCancel;

  @NonNull
  public final TextView tvOrderState;

  /**
   * Holds the last value given to setMaterielOrderBean; getMaterielOrderBean returns it, or null
   * before any set.
   */
  @Bindable
  protected MaterielOrderBean mMaterielOrderBean;

  /**
   * Passes the subclass's count of observable fields to the base class, then keeps the two views
   * it was handed.
   */
  protected ItemMaterielOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOrderCancel, TextView tvOrderState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOrderCancel = tvOrderCancel;
    this.tvOrderState = tvOrderState;
  }

  public abstract void setMaterielOrderBean(@Nullable MaterielOrderBean materielOrderBean);

  @Nullable
  public MaterielOrderBean getMaterielOrderBean() {
    return mMaterielOrderBean;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only gives layout
   * parameters. The default binding component is used.
   */
  @NonNull
  public static ItemMaterielOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterielOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMaterielOrderBinding>inflateInternal(inflater, R.layout.item_materiel_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so no layout parameters come from a parent.
   */
  @NonNull
  public static ItemMaterielOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterielOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMaterielOrderBinding>inflateInternal(inflater, R.layout.item_materiel_order, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_materiel_order, using the default binding component.
   */
  public static ItemMaterielOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMaterielOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMaterielOrderBinding)bind(component, view, R.layout.item_materiel_order);
  }
}
