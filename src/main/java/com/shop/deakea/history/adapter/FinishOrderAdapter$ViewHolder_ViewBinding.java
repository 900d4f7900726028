/*
 * Wires each of the nine view fields of a FinishOrderAdapter.ViewHolder to the view with the
 * matching id in an inflated row, and sets them back to null on unbind. ButterKnife.bind in the
 * holder's constructor finds this class from the holder's class name and calls this constructor.
 * The fields set here must therefore match the holder's @BindView fields.
 */
package com.shop.deakea.history.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class FinishOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the bindings as cleared.
   */
  private FinishOrderAdapter.ViewHolder target;

  @UiThread
  public FinishOrderAdapter$ViewHolder_ViewBinding(FinishOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the row or the view has
    // another type, so the row layout must contain all nine ids.
    target.mTextShortNo = Utils.findRequiredViewAsType(source, R.id.text_short_no, "field 'mTextShortNo'", TextView.class);
    target.mTextOrderType = Utils.findRequiredViewAsType(source, R.id.text_order_type, "field 'mTextOrderType'", TextView.class);
    target.mTextTotalCount = Utils.findRequiredViewAsType(source, R.id.text_food_total_count, "field 'mTextTotalCount'", TextView.class);
    target.mTextTotalFee = Utils.findRequiredViewAsType(source, R.id.text_food_total_fee, "field 'mTextTotalFee'", TextView.class);
    target.mTextState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'mTextState'", TextView.class);
    target.mRelativeNormalOrder = Utils.findRequiredViewAsType(source, R.id.relative_normal_order, "field 'mRelativeNormalOrder'", RelativeLayout.class);
    target.mRelativeScanlOrder = Utils.findRequiredViewAsType(source, R.id.relative_scan_order, "field 'mRelativeScanlOrder'", RelativeLayout.class);
    target.mTextPayTime = Utils.findRequiredViewAsType(source, R.id.text_pay_time, "field 'mTextPayTime'", TextView.class);
    target.mTextScanFoodTotalFee = Utils.findRequiredViewAsType(source, R.id.text_scan_food_total_fee, "field 'mTextScanFoodTotalFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishOrderAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextShortNo = null;
    target.mTextOrderType = null;
    target.mTextTotalCount = null;
    target.mTextTotalFee = null;
    target.mTextState = null;
    target.mRelativeNormalOrder = null;
    target.mRelativeScanlOrder = null;
    target.mTextPayTime = null;
    target.mTextScanFoodTotalFee = null;
  }
}
