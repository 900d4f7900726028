/*
 * Connects MaterielActivity's web view to its mWebView field and sends taps on text_contact to its
 * onViewClick, which takes no arguments. unbind clears the field and removes the listener, and it
 * throws if called twice.
 */
package com.shop.deakea.materiel;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class MaterielActivity_ViewBinding implements Unbinder {
  private MaterielActivity target;

  private View view2131231247;

  @UiThread
  public MaterielActivity_ViewBinding(MaterielActivity target) {
    // Searches the activity's whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterielActivity_ViewBinding(final MaterielActivity target, View source) {
    this.target = target;

    View view;
    // Fails if web_view is missing from source or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.text_contact, "method 'onViewClick'");
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the handler takes no arguments.
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterielActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    view2131231247.setOnClickListener(null);
    view2131231247 = null;
  }
}
