/*
 * ButterKnife binding for one category row holder: it finds the name text by id in the row view
 * and throws if it is missing or of another type. unbind nulls that field and may run only once.
 */
package com.shop.deakea.food.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class FoodClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoodClassifyAdapter.ViewHolder target;

  @UiThread
  public FoodClassifyAdapter$ViewHolder_ViewBinding(FoodClassifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTextClassifyName = Utils.findRequiredViewAsType(source, R.id.text_classify_name, "field 'mTextClassifyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodClassifyAdapter.ViewHolder target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextClassifyName = null;
  }
}
