/*
 * Fills the four TextView fields of an ApplyMsgDialog from the inflated layout and attaches
 * debouncing click listeners to the cancel and confirm views, both forwarding to onViewClick. It
 * is created by the ButterKnife.bind call in setView. unbind reverses both steps by nulling the
 * fields and removing the listeners.
 */
package com.shop.deakea.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class ApplyMsgDialog_ViewBinding implements Unbinder {
  private ApplyMsgDialog target;

  private View view2131231238;

  private View view2131231245;

  @UiThread
  public ApplyMsgDialog_ViewBinding(ApplyMsgDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyMsgDialog_ViewBinding(final ApplyMsgDialog target, View source) {
    this.target = target;

    View view;
    // Title and body are display-only, so they are found and cast in one step.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    // Cancel is both a field and a click target, so the view is found once, then cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'mTextCancel' and method 'onViewClick'");
    target.mTextCancel = Utils.castView(view, R.id.text_cancel, "field 'mTextCancel'", TextView.class);
    view2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_confirm, "field 'mTextConFirm' and method 'onViewClick'");
    target.mTextConFirm = Utils.castView(view, R.id.text_confirm, "field 'mTextConFirm'", TextView.class);
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the target reachable for nulling its fields after the member is cleared.
    ApplyMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextContent = null;
    target.mTextCancel = null;
    target.mTextConFirm = null;

    view2131231238.setOnClickListener(null);
    view2131231238 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
  }
}
