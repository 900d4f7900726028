package com.shop.deakea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.shop.deakea.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_tab_viewpager, a back button over tabs and their pager; no variables.
 */
public abstract class ActivityTabViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TabLayout testTableLayout;

  @NonNull
  public final ViewPager testViewPager;

  protected ActivityTabViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack, TabLayout testTableLayout, ViewPager testViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.testTableLayout = testTableLayout;
    this.testViewPager = testViewPager;
  }

  @NonNull
  public static ActivityTabViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTabViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTabViewpagerBinding>inflateInternal(inflater, R.layout.activity_tab_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTabViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTabViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTabViewpagerBinding>inflateInternal(inflater, R.layout.activity_tab_viewpager, null, false, component);
  }

  public static ActivityTabViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTabViewpagerBinding)bind(component, view, R.layout.activity_tab_viewpager);
  }
}
