/*
 * ButterKnife binding for FoodManagerActivity. The constructor finds the category row, the item
 * list and the refresh layout by id and stores them in the activity's fields;
 * findRequiredViewAsType throws if a view is missing or has another type. The one-argument form
 * searches the window's decor view. unbind clears those fields.
 */
package com.shop.deakea.food;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;
import com.shop.deakea.widget.ScrollRecyclerView;

public class FoodManagerActivity_ViewBinding implements Unbinder {
  private FoodManagerActivity target;

  @UiThread
  public FoodManagerActivity_ViewBinding(FoodManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodManagerActivity_ViewBinding(FoodManagerActivity target, View source) {
    this.target = target;

    target.mClassifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.food_recycle_view, "field 'mClassifyRecyclerView'", ScrollRecyclerView.class);
    target.mFoodListView = Utils.findRequiredViewAsType(source, R.id.food_list_view, "field 'mFoodListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodManagerActivity target = this.target;
    // unbind works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifyRecyclerView = null;
    target.mFoodListView = null;
    target.mRefreshLayout = null;
  }
}
