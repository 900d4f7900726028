/*
 * Binds the four time and week TextViews of StoreBusinessEditActivity by id and clears them again.
 * The one-argument constructor searches the activity's decor view, and findRequiredViewAsType
 * fails when an id is missing or has the wrong view type. unbind nulls the fields and throws when
 * called a second time.
 */
package com.shop.deakea.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class StoreBusinessEditActivity_ViewBinding implements Unbinder {
  private StoreBusinessEditActivity target;

  @UiThread
  public StoreBusinessEditActivity_ViewBinding(StoreBusinessEditActivity target) {
    // Using the decor view lets the lookup reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreBusinessEditActivity_ViewBinding(StoreBusinessEditActivity target, View source) {
    this.target = target;

    target.mTextBusinessHour1 = Utils.findRequiredViewAsType(source, R.id.text_morning, "field 'mTextBusinessHour1'", TextView.class);
    target.mTextBusinessHour2 = Utils.findRequiredViewAsType(source, R.id.text_noon, "field 'mTextBusinessHour2'", TextView.class);
    target.mTextBusinessHour3 = Utils.findRequiredViewAsType(source, R.id.text_night, "field 'mTextBusinessHour3'", TextView.class);
    target.mTextWeek = Utils.findRequiredViewAsType(source, R.id.text_week, "field 'mTextWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreBusinessEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.mTextBusinessHour1 = null;
    target.mTextBusinessHour2 = null;
    target.mTextBusinessHour3 = null;
    target.mTextWeek = null;
  }
}
