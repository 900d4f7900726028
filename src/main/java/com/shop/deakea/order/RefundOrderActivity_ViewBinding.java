/*
 * Binds RefundOrderActivity's text field and counter label and wires its confirm button to
 * onViewClick through a debouncing listener. The button is kept in a field so unbind can detach
 * its listener, after it clears the activity's view fields; unbind may run only once. The
 * one-argument constructor looks views up under the window's decor view, so it needs the content
 * view to be set first.
 */
package com.shop.deakea.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class RefundOrderActivity_ViewBinding implements Unbinder {
  private RefundOrderActivity target;

  /**
   * Confirm button, kept only so unbind can remove its listener; the activity has no field for it.
   */
  private View view2131230804;

  @UiThread
  public RefundOrderActivity_ViewBinding(RefundOrderActivity target) {
    // Uses the decor view as the lookup root, which requires the layout to be in place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundOrderActivity_ViewBinding(final RefundOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mTextLimit = Utils.findRequiredViewAsType(source, R.id.text_limit, "field 'mTextLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClick, so the clicked view is not passed on.
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderActivity target = this.target;
    // Guards against a second unbind after the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditContent = null;
    target.mTextLimit = null;

    // Removes the listener, which captures the activity, before dropping the button reference.
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
