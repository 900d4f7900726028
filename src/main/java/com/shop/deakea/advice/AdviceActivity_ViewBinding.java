/*
 * Connects AdviceActivity's annotated fields and its submit click to views found under a source
 * view, and undoes that link on unbind. The one-argument constructor searches the activity's decor
 * view. The binding keeps the submit view so that unbind can detach its listener.
 */
package com.shop.deakea.advice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  private View textSubmitView;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // The decor view holds the whole window, so ids from the layout passed to setContentView can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the source view, so the layout must
    // contain all three ids.
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mTextLimit = Utils.findRequiredViewAsType(source, R.id.text_limit, "field 'mTextLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_submit, "method 'onViewClick'");
    textSubmitView = view;
    // The debouncing listener drops repeat clicks that arrive too close together before it
    // forwards to onViewClick.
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
    AdviceActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditContent = null;
    target.mTextLimit = null;

    textSubmitView.setOnClickListener(null);
    textSubmitView = null;
  }
}
