/*
 * Attaches debouncing click listeners to the tv_make_sure and tv_has_problem views of a
 * MaterielOrderSureDialog, each forwarding to onViewClick. It keeps the views so unbind can detach
 * them. The constructor's ButterKnife.bind call creates this binding on the inflated layout.
 */
package com.shop.deakea.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class MaterielOrderSureDialog_ViewBinding implements Unbinder {
  private MaterielOrderSureDialog target;

  private View view2131231442;

  private View view2131231444;

  @UiThread
  public MaterielOrderSureDialog_ViewBinding(MaterielOrderSureDialog target) {
    // Searches the dialog window's decor view, which contains the views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterielOrderSureDialog_ViewBinding(final MaterielOrderSureDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_make_sure, "method 'onViewClick'");
    view2131231444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_problem, "method 'onViewClick'");
    view2131231442 = view;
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
    // Unbinding twice throws; after the first call both listeners are removed and the dialog is no
    // longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231444.setOnClickListener(null);
    view2131231444 = null;
    view2131231442.setOnClickListener(null);
    view2131231442 = null;
  }
}
