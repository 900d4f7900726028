/*
 * Wires each of the fourteen view fields of a RefundedAdapter.ViewHolder to the view with the
 * matching id in an inflated refund row, and sets them back to null on unbind. ButterKnife.bind in
 * the holder's constructor finds this class from the holder's class name. The ids and fields here
 * must therefore stay in step with the holder's @BindView annotations; the order of the lookups
 * has no effect.
 */
package com.shop.deakea.history.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class RefundedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null after unbind, which is how a second unbind is detected.
   */
  private RefundedAdapter.ViewHolder target;

  @UiThread
  public RefundedAdapter$ViewHolder_ViewBinding(RefundedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the row lacks the id or the view is
    // not the requested type. The three image fields must be ImageViews and the rest TextViews.
    target.mTextShortNo = Utils.findRequiredViewAsType(source, R.id.text_short_no, "field 'mTextShortNo'", TextView.class);
    target.mTextOrderType = Utils.findRequiredViewAsType(source, R.id.text_order_type, "field 'mTextOrderType'", TextView.class);
    target.mTextTotalCount = Utils.findRequiredViewAsType(source, R.id.text_food_total_count, "field 'mTextTotalCount'", TextView.class);
    target.mTextTotalFee = Utils.findRequiredViewAsType(source, R.id.text_food_total_fee, "field 'mTextTotalFee'", TextView.class);
    target.mTextState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'mTextState'", TextView.class);
    target.mImageFinishLab = Utils.findRequiredViewAsType(source, R.id.image_finish_lab, "field 'mImageFinishLab'", ImageView.class);
    target.mTextFinishTime = Utils.findRequiredViewAsType(source, R.id.text_finish_time, "field 'mTextFinishTime'", TextView.class);
    target.mImageActionLab = Utils.findRequiredViewAsType(source, R.id.image_action_lab, "field 'mImageActionLab'", ImageView.class);
    target.mTextActionResult = Utils.findRequiredViewAsType(source, R.id.text_action_result, "field 'mTextActionResult'", TextView.class);
    target.mTextActionTime = Utils.findRequiredViewAsType(source, R.id.text_action_time, "field 'mTextActionTime'", TextView.class);
    target.mTextApplyUser = Utils.findRequiredViewAsType(source, R.id.text_apply_user, "field 'mTextApplyUser'", TextView.class);
    target.mTextApplyTime = Utils.findRequiredViewAsType(source, R.id.text_apply_time, "field 'mTextApplyTime'", TextView.class);
    target.mTextApplyReason = Utils.findRequiredViewAsType(source, R.id.text_apply_reason, "field 'mTextApplyReason'", TextView.class);
    target.mImageCallUser = Utils.findRequiredViewAsType(source, R.id.image_call_user, "field 'mImageCallUser'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundedAdapter.ViewHolder target = this.target;
    // Unbind may run once per binding: target is nulled before the fields are cleared, so a repeat
    // call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextShortNo = null;
    target.mTextOrderType = null;
    target.mTextTotalCount = null;
    target.mTextTotalFee = null;
    target.mTextState = null;
    target.mImageFinishLab = null;
    target.mTextFinishTime = null;
    target.mImageActionLab = null;
    target.mTextActionResult = null;
    target.mTextActionTime = null;
    target.mTextApplyUser = null;
    target.mTextApplyTime = null;
    target.mTextApplyReason = null;
    target.mImageCallUser = null;
  }
}
