/*
 * Fills the eight view fields of a FoodListAdaptr.Holder from the row view by id when constructed,
 * and sets those same fields back to null in unbind.
 */
package com.shop.deakea.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class FoodListAdaptr$Holder_ViewBinding implements Unbinder {
  private FoodListAdaptr.Holder target;

  @UiThread
  public FoodListAdaptr$Holder_ViewBinding(FoodListAdaptr.Holder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the found view has another type; the quoted string
    // names the field in that error.
    target.mTextFoodsName = Utils.findRequiredViewAsType(source, R.id.text_foods_name, "field 'mTextFoodsName'", TextView.class);
    target.mTextFoodsPrice = Utils.findRequiredViewAsType(source, R.id.text_foods_price, "field 'mTextFoodsPrice'", TextView.class);
    target.mImageFoods = Utils.findRequiredViewAsType(source, R.id.image_foods, "field 'mImageFoods'", ImageView.class);
    target.mLinearTabTitle = Utils.findRequiredViewAsType(source, R.id.linear_tab_title, "field 'mLinearTabTitle'", LinearLayout.class);
    target.mTextSubName = Utils.findRequiredViewAsType(source, R.id.text_sub_name, "field 'mTextSubName'", TextView.class);
    target.mTextUnit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'mTextUnit'", TextView.class);
    target.mRelativeAction = Utils.findRequiredViewAsType(source, R.id.relative_action, "field 'mRelativeAction'", RelativeLayout.class);
    target.mTextFoodLower = Utils.findRequiredViewAsType(source, R.id.text_food_lower, "field 'mTextFoodLower'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodListAdaptr.Holder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the holder's fields are released.
    this.target = null;

    target.mTextFoodsName = null;
    target.mTextFoodsPrice = null;
    target.mImageFoods = null;
    target.mLinearTabTitle = null;
    target.mTextSubName = null;
    target.mTextUnit = null;
    target.mRelativeAction = null;
    target.mTextFoodLower = null;
  }
}
