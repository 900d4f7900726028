/*
 * Abstract holder for the item_materiel_child views plus two bindable variables: a
 * MaterielBeanChild and a MaterielChildAdapter.MaterielChildItemClick. Views are final public
 * fields assigned once by the constructor. Both setters are abstract, so the implementing class
 * decides how new values reach the views. The getters return the stored fields, which are null
 * until set. The static inflate and bind overloads route to ViewDataBinding with
 * R.layout.item_materiel_child.
 */
package com.shop.deakea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shop.deakea.R;
import com.shop.deakea.materiel.MaterielBeanChild;
import com.shop.deakea.materiel.adapter.MaterielChildAdapter;

public abstract class ItemMaterielChildBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemBg;

  /**
   * An editable quantity field. Text typed here is not pushed back into any variable by anything
   * in this class.
   */
  @NonNull
  public final EditText etNum;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Protected so the implementing setter can assign it directly.
   */
  @Bindable
  protected MaterielBeanChild mMaterielChild;

  /**
   * The click callback is held alongside the item, so each row can carry its own handler instance.
   */
  @Bindable
  protected MaterielChildAdapter.MaterielChildItemClick mItemClick;

  /**
   * The view order here fixes the argument order the implementing constructor must follow.
   */
  protected ItemMaterielChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemBg, EditText etNum, LinearLayout linearLayout, TextView textView,
      TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemBg = clItemBg;
    this.etNum = etNum;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.textView2 = textView2;
  }

  /**
   * Implementations must store the child and request a rebind for the row to update.
   */
  public abstract void setMaterielChild(@Nullable MaterielBeanChild materielChild);

  @Nullable
  public MaterielBeanChild getMaterielChild() {
    return mMaterielChild;
  }

  /**
   * Storing the callback alone does not attach it to a view; the implementing bindings decide
   * where it is used.
   */
  public abstract void setItemClick(@Nullable MaterielChildAdapter.MaterielChildItemClick itemClick);

  @Nullable
  public MaterielChildAdapter.MaterielChildItemClick getItemClick() {
    return mItemClick;
  }

  @NonNull
  public static ItemMaterielChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; otherwise root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterielChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMaterielChildBinding>inflateInternal(inflater, R.layout.item_materiel_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMaterielChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterielChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMaterielChildBinding>inflateInternal(inflater, R.layout.item_materiel_child, null, false, component);
  }

  /**
   * Binds an existing view that must come from item_materiel_child, using the default component.
   */
  public static ItemMaterielChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMaterielChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMaterielChildBinding)bind(component, view, R.layout.item_materiel_child);
  }
}
