/*
 * Connects the eight TextView fields of a FinanceOrderAdapter.ViewHolder to views looked up by id
 * in one row view, and nulls them all on unbind so the holder no longer points at that row's
 * views. A binding gets its target in the constructor and can be unbound only once.
 */
package com.shop.deakea.finance.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class FinanceOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinanceOrderAdapter.ViewHolder target;

  @UiThread
  public FinanceOrderAdapter$ViewHolder_ViewBinding(FinanceOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent from the
    // row or the view is not a TextView, so the row layout must contain all eight ids.
    target.mTextShortNo = Utils.findRequiredViewAsType(source, R.id.text_short_no, "field 'mTextShortNo'", TextView.class);
    target.mTextDeliveryType = Utils.findRequiredViewAsType(source, R.id.text_delivery_type, "field 'mTextDeliveryType'", TextView.class);
    target.mTextStateProcess = Utils.findRequiredViewAsType(source, R.id.text_state_process, "field 'mTextStateProcess'", TextView.class);
    target.mTextCreateTime = Utils.findRequiredViewAsType(source, R.id.text_create_time, "field 'mTextCreateTime'", TextView.class);
    target.mTextTotalFee = Utils.findRequiredViewAsType(source, R.id.text_total_fee, "field 'mTextTotalFee'", TextView.class);
    target.mTextOrderInfo = Utils.findRequiredViewAsType(source, R.id.text_order_info, "field 'mTextOrderInfo'", TextView.class);
    target.mTextFoodTotalCount = Utils.findRequiredViewAsType(source, R.id.text_food_total_count, "field 'mTextFoodTotalCount'", TextView.class);
    target.mTextFoodTotalFee = Utils.findRequiredViewAsType(source, R.id.text_food_total_fee, "field 'mTextFoodTotalFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceOrderAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextShortNo = null;
    target.mTextDeliveryType = null;
    target.mTextStateProcess = null;
    target.mTextCreateTime = null;
    target.mTextTotalFee = null;
    target.mTextOrderInfo = null;
    target.mTextFoodTotalCount = null;
    target.mTextFoodTotalFee = null;
  }
}
