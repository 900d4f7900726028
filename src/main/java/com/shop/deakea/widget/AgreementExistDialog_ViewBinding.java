/*
 * Wires the two buttons of an AgreementExistDialog to its onViewClick through debouncing
 * listeners, keeping each view so unbind can remove the listener later. The dialog's
 * ButterKnife.bind call creates this binding on its inflated layout, and rapid repeat taps are
 * absorbed before they reach the dialog.
 */
package com.shop.deakea.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class AgreementExistDialog_ViewBinding implements Unbinder {
  private AgreementExistDialog target;

  private View view2131231226;

  private View view2131231227;

  @UiThread
  public AgreementExistDialog_ViewBinding(AgreementExistDialog target) {
    // Falls back to the window decor view, which holds the buttons only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementExistDialog_ViewBinding(final AgreementExistDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, naming the handler in its message.
    view = Utils.findRequiredView(source, R.id.text_agreement_no, "method 'onViewClick'");
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agreement_yes, "method 'onViewClick'");
    view2131231227 = view;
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
    // Guards against unbinding twice; after the first call both listeners are removed and the
    // dialog is no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
  }
}
