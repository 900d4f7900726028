/*
 * Wires the three text views of a trading-flow row holder to an inflated row view, and later
 * detaches them. The constructor looks up each view by id and stores it on the holder. unbind
 * clears those fields and the stored target.
 */
package com.shop.deakea.form.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class TradingFlowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradingFlowAdapter.ViewHolder target;

  @UiThread
  public TradingFlowAdapter$ViewHolder_ViewBinding(TradingFlowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTextTradType = Utils.findRequiredViewAsType(source, R.id.text_trad_type, "field 'mTextTradType'", TextView.class);
    target.mTextTradTime = Utils.findRequiredViewAsType(source, R.id.text_trad_time, "field 'mTextTradTime'", TextView.class);
    target.mTextTradFee = Utils.findRequiredViewAsType(source, R.id.text_trad_fee, "field 'mTextTradFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingFlowAdapter.ViewHolder target = this.target;
    // The target is nulled below, so a second unbind call reaches this check and throws instead of
    // silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTradType = null;
    target.mTextTradTime = null;
    target.mTextTradFee = null;
  }
}
