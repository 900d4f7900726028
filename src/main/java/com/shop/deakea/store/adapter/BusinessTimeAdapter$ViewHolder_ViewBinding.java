/*
 * Binds the two text views of a business-time row holder by looking them up by view ID in the row
 * view, and clears those references again on unbind.
 */
package com.shop.deakea.store.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class BusinessTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessTimeAdapter.ViewHolder target;

  @UiThread
  public BusinessTimeAdapter$ViewHolder_ViewBinding(BusinessTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: a row layout missing this view, or holding a different type under its ID,
    // fails right here.
    target.mTextTimerHour = Utils.findRequiredViewAsType(source, R.id.text_time_hour, "field 'mTextTimerHour'", TextView.class);
    target.mTextTimerWeek = Utils.findRequiredViewAsType(source, R.id.text_time_week, "field 'mTextTimerWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessTimeAdapter.ViewHolder target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTimerHour = null;
    target.mTextTimerWeek = null;
  }
}
