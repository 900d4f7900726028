/*
 * Connects UpdateDialog's annotated fields and click handler to the views of its inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id, failing if one is missing,
 * and sends confirm and cancel clicks to onViewClick. unbind clears the fields and detaches those
 * listeners.
 */
package com.shop.deakea.version.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * Confirm view, kept so unbind can remove its click listener.
   */
  private View view7f08020d;

  private View view7f080206;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Without an explicit root, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_confirm, "field 'mTextConFirm' and method 'onViewClick'");
    target.mTextConFirm = Utils.castView(view, R.id.text_confirm, "field 'mTextConFirm'", TextView.class);
    view7f08020d = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'mTextCancel' and method 'onViewClick'");
    target.mTextCancel = Utils.castView(view, R.id.text_cancel, "field 'mTextCancel'", TextView.class);
    view7f080206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mViewActionSplit = Utils.findRequiredView(source, R.id.view_action_split, "field 'mViewActionSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextContent = null;
    target.mTextConFirm = null;
    target.mTextCancel = null;
    target.mViewActionSplit = null;

    // Detaching the listeners stops clicks from reaching a dialog whose fields are now null.
    view7f08020d.setOnClickListener(null);
    view7f08020d = null;
    view7f080206.setOnClickListener(null);
    view7f080206 = null;
  }
}
