/*
 * Connects MaterielWarnDialog's message text to its field and sends taps on text_confirm to the
 * dialog's onViewClick. unbind clears the field and removes the listener, and it throws if called
 * a second time.
 */
package com.shop.deakea.materiel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class MaterielWarnDialog_ViewBinding implements Unbinder {
  private MaterielWarnDialog target;

  private View view2131231245;

  @UiThread
  public MaterielWarnDialog_ViewBinding(MaterielWarnDialog target) {
    // Searches the dialog window's decor view, so this works only after the dialog's content has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife.bind(this, v) in the dialog reaches this constructor with the inflated layout as
   * source, before setContentView runs.
   */
  @UiThread
  public MaterielWarnDialog_ViewBinding(final MaterielWarnDialog target, View source) {
    this.target = target;

    View view;
    // Fails if text_info_desc is missing or is not a TextView, so the dialog's later setText never
    // sees a null field.
    target.mTextInfoDesc = Utils.findRequiredViewAsType(source, R.id.text_info_desc, "field 'mTextInfoDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_confirm, "method 'onViewClick'");
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterielWarnDialog target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextInfoDesc = null;

    view2131231245.setOnClickListener(null);
    view2131231245 = null;
  }
}
