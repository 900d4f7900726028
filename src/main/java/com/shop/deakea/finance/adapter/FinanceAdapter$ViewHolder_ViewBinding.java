/*
 * Binds the three TextView fields of a FinanceAdapter.ViewHolder to views found by id inside one
 * row view, and nulls them again on unbind. The constructor fills the holder, and unbind can run
 * only once per binding.
 */
package com.shop.deakea.finance.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class FinanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinanceAdapter.ViewHolder target;

  @UiThread
  public FinanceAdapter$ViewHolder_ViewBinding(FinanceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks that id or the view is not a TextView, so a mismatched
    // layout fails while the holder is built.
    target.mTextCreateTime = Utils.findRequiredViewAsType(source, R.id.text_create_time, "field 'mTextCreateTime'", TextView.class);
    target.mTextFee = Utils.findRequiredViewAsType(source, R.id.text_fee, "field 'mTextFee'", TextView.class);
    target.mTextAction = Utils.findRequiredViewAsType(source, R.id.text_action, "field 'mTextAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCreateTime = null;
    target.mTextFee = null;
    target.mTextAction = null;
  }
}
