/*
 * Declares the views and variable of one reason row, plus static ways to create its binding,
 * either by inflating the layout or by attaching to a view already inflated from it; the subclass
 * supplies setReasonBean and the binding work.
 */
package com.shop.deakea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shop.deakea.R;
import com.shop.deakea.widget.ReasonBean;

/**
 * Binding for dialog_item_materiel_reason, one row of the problem-reason list; reasonBean is its only
 * variable.
 */
public abstract class DialogItemMaterielReasonBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the check box and the row background are exposed for code
   * outside the binding.
   */
  @NonNull
  public final CheckBox cbox;

  @NonNull
  public final ConstraintLayout clItemBg;

  /**
   * Holds the value last given to setReasonBean; getReasonBean returns it, or null before any set.
   */
  @Bindable
  protected ReasonBean mReasonBean;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch.
   */
  protected DialogItemMaterielReasonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbox, ConstraintLayout clItemBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbox = cbox;
    this.clItemBg = clItemBg;
  }

  public abstract void setReasonBean(@Nullable ReasonBean reasonBean);

  @Nullable
  public ReasonBean getReasonBean() {
    return mReasonBean;
  }

  /**
   * With attachToRoot true the new row is added to root; with false, root only supplies layout
   * parameters. The default binding component is used.
   */
  @NonNull
  public static DialogItemMaterielReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogItemMaterielReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogItemMaterielReasonBinding>inflateInternal(inflater, R.layout.dialog_item_materiel_reason, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row is not attached and gets no layout parameters from one.
   */
  @NonNull
  public static DialogItemMaterielReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogItemMaterielReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogItemMaterielReasonBinding>inflateInternal(inflater, R.layout.dialog_item_materiel_reason, null, false, component);
  }

  /**
   * Binds to a view that is already inflated from dialog_item_materiel_reason, using the default
   * binding component.
   */
  public static DialogItemMaterielReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogItemMaterielReasonBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogItemMaterielReasonBinding)bind(component, view, R.layout.dialog_item_materiel_reason);
  }
}
