/*
 * ButterKnife binding for one FoodAdapter row holder. The constructor finds the name, monthly
 * sales, sell price, original price, image and state-button views by id inside the row view and
 * assigns them to the holder's fields, throwing if any of them is missing or has another type.
 * unbind nulls all six fields and clears target, so it may run only once.
 */
package com.shop.deakea.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class FoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoodAdapter.ViewHolder target;

  @UiThread
  public FoodAdapter$ViewHolder_ViewBinding(FoodAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTextFoodName = Utils.findRequiredViewAsType(source, R.id.text_food_name, "field 'mTextFoodName'", TextView.class);
    target.mTextMonthCount = Utils.findRequiredViewAsType(source, R.id.text_month_count, "field 'mTextMonthCount'", TextView.class);
    target.mTextSellPrice = Utils.findRequiredViewAsType(source, R.id.text_sell_price, "field 'mTextSellPrice'", TextView.class);
    target.mTextOldPrice = Utils.findRequiredViewAsType(source, R.id.text_old_price, "field 'mTextOldPrice'", TextView.class);
    target.mImageFood = Utils.findRequiredViewAsType(source, R.id.image_food, "field 'mImageFood'", ImageView.class);
    target.mTextFoodLower = Utils.findRequiredViewAsType(source, R.id.text_food_lower, "field 'mTextFoodLower'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextFoodName = null;
    target.mTextMonthCount = null;
    target.mTextSellPrice = null;
    target.mTextOldPrice = null;
    target.mImageFood = null;
    target.mTextFoodLower = null;
  }
}
