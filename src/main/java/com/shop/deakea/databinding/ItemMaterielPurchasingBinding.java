/*
 * Declares the list view and the variable of one supply group row, plus static ways to inflate
 * item_materiel_purchasing or to bind a view already inflated from it; the subclass supplies
 * setMaterielBean and the binding work.
 */
package com.shop.deakea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.deakea.R;
import com.shop.deakea.materiel.MaterielBean;

/**
 * Binding for item_materiel_purchasing, one group of supplies; the adapter fills the group's
 * child list itself.
 */
public abstract class ItemMaterielPurchasingBinding extends ViewDataBinding {
  /**
   * The list inside the group is not bound to materielBean, so its layout manager, adapter and
   * items must come from code outside the binding.
   */
  @NonNull
  public final RecyclerView recycleMaterielList;

  /**
   * Holds the last value given to setMaterielBean; getMaterielBean returns it, or null before any
   * set.
   */
  @Bindable
  protected MaterielBean mMaterielBean;

  /**
   * Passes the subclass's count of observable fields to the base class.
   */
  protected ItemMaterielPurchasingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycleMaterielList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleMaterielList = recycleMaterielList;
  }

  public abstract void setMaterielBean(@Nullable MaterielBean materielBean);

  @Nullable
  public MaterielBean getMaterielBean() {
    return mMaterielBean;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemMaterielPurchasingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterielPurchasingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMaterielPurchasingBinding>inflateInternal(inflater, R.layout.item_materiel_purchasing, root, attachToRoot, component);
  }

  /**
   * With no parent, the row is neither attached nor given a parent's layout parameters.
   */
  @NonNull
  public static ItemMaterielPurchasingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterielPurchasingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMaterielPurchasingBinding>inflateInternal(inflater, R.layout.item_materiel_purchasing, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_materiel_purchasing, using the default binding
   * component.
   */
  public static ItemMaterielPurchasingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMaterielPurchasingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMaterielPurchasingBinding)bind(component, view, R.layout.item_materiel_purchasing);
  }
}
