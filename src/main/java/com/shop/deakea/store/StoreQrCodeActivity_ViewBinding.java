/*
 * Binds the code ImageView and wires the download text's clicks to onViewClick through a
 * DebouncingOnClickListener. The clicked view is kept in a field so that unbind can remove its
 * listener. unbind clears the field and the listener and throws when called twice.
 */
package com.shop.deakea.store;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class StoreQrCodeActivity_ViewBinding implements Unbinder {
  private StoreQrCodeActivity target;

  private View textDownCodeView;

  @UiThread
  public StoreQrCodeActivity_ViewBinding(StoreQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreQrCodeActivity_ViewBinding(final StoreQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mImageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'mImageCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_down_code, "method 'onViewClick'");
    // Kept so unbind can take the listener off this view again.
    textDownCodeView = view;
    // The debouncing listener drops further clicks that come in right after one has been handled.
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
    StoreQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageCode = null;

    // Removing the listener stops later clicks from reaching an activity whose bindings have been
    // cleared.
    textDownCodeView.setOnClickListener(null);
    textDownCodeView = null;
  }
}
