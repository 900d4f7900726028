/*
 * Connects an AgreementDialog to its four clickable views. Each view is looked up in the root,
 * kept in a field and given a debouncing listener that forwards to onViewClick, which then
 * switches on the view id. ButterKnife.bind in the dialog creates this object with the inflated
 * view as root, and unbind later removes every listener. Rapid repeat clicks are absorbed by
 * DebouncingOnClickListener before they reach the dialog.
 */
package com.shop.deakea.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View view2131231225;

  private View view2131231226;

  private View view2131231227;

  private View view2131231335;

  @UiThread
  public AgreementDialog_ViewBinding(AgreementDialog target) {
    // With no root given, the dialog window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and its message names the handler being
    // bound.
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
    view = Utils.findRequiredView(source, R.id.text_privacy, "method 'onViewClick'");
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agreement, "method 'onViewClick'");
    view2131231225 = view;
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
    // A second call throws, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous classes that hold the dialog, so the views no
    // longer reference it.
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
  }
}
