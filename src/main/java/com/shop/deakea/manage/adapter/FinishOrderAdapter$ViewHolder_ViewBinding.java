/*
 * Binds the five TextViews of FinishOrderAdapter.ViewHolder to views inside a row and releases
 * them again. The constructor looks each id up in source and assigns it to the matching holder
 * field. unbind clears the stored target and every field, and may run only once.
 */
package com.shop.deakea.manage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class FinishOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinishOrderAdapter.ViewHolder target;

  @UiThread
  public FinishOrderAdapter$ViewHolder_ViewBinding(FinishOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // source or the view found is not a TextView.
    target.mTextShortNo = Utils.findRequiredViewAsType(source, R.id.text_short_no, "field 'mTextShortNo'", TextView.class);
    target.mTextDeliveryType = Utils.findRequiredViewAsType(source, R.id.text_delivery_type, "field 'mTextDeliveryType'", TextView.class);
    target.mTextState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'mTextState'", TextView.class);
    target.mTextFoodsName = Utils.findRequiredViewAsType(source, R.id.text_food_name, "field 'mTextFoodsName'", TextView.class);
    target.mTextTotalFee = Utils.findRequiredViewAsType(source, R.id.text_total_fee, "field 'mTextTotalFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextShortNo = null;
    target.mTextDeliveryType = null;
    target.mTextState = null;
    target.mTextFoodsName = null;
    target.mTextTotalFee = null;
  }
}
