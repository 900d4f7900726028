/*
 * Binds a CallSellerWindow's title and telephone TextViews and routes taps on the telephone view
 * and the btn_call view to onViewClick through debouncing listeners. The window's ButterKnife.bind
 * call creates this binding. unbind nulls both fields and removes both listeners, and may run only
 * once.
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

public class CallSellerWindow_ViewBinding implements Unbinder {
  private CallSellerWindow target;

  private View view2131230799;

  private View view2131231377;

  @UiThread
  public CallSellerWindow_ViewBinding(CallSellerWindow target) {
    // Uses the sheet window's decor view as the root, which holds the views only once content is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallSellerWindow_ViewBinding(final CallSellerWindow target, View source) {
    this.target = target;

    View view;
    // The telephone view serves as both a field and a click target, so one lookup covers both.
    view = Utils.findRequiredView(source, R.id.text_tel, "field 'mTextTel' and method 'onViewClick'");
    target.mTextTel = Utils.castView(view, R.id.text_tel, "field 'mTextTel'", TextView.class);
    view2131231377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The title is found and cast in one step since it takes no clicks.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onViewClick'");
    view2131230799 = view;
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
    // Kept locally so its fields can still be nulled after the member is cleared.
    CallSellerWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTel = null;
    target.mTextTitle = null;

    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
  }
}
