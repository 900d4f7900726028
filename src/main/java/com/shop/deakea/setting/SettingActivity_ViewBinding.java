/*
 * Connects SettingActivity to its layout for ButterKnife by finding the required views, storing
 * three of them in the activity's fields, and setting a click listener on eight views. Every
 * listener calls the activity's onViewClick. unbind reverses all of this and can run only once per
 * binding.
 */
package com.shop.deakea.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later.
   */
  private View view2131231302;

  private View view2131231331;

  private View view2131230927;

  private View view2131231225;

  private View view2131231335;

  private View view2131231224;

  private View view2131231247;

  private View view2131231376;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root for finding views, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.text_take_setting, "field 'mTextTakeSetting' and method 'onViewClick'");
    target.mTextTakeSetting = Utils.castView(view, R.id.text_take_setting, "field 'mTextTakeSetting'", TextView.class);
    view2131231302 = view;
    // The debouncing listener drops a second click that comes in before the first one has been
    // handled, and it forwards the first click with the view, whose id onViewClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_printer, "field 'textPrinter' and method 'onViewClick'");
    target.textPrinter = Utils.castView(view, R.id.text_printer, "field 'textPrinter'", TextView.class);
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The divider line only gets its visibility toggled, so it gets no listener.
    target.textPrinterLine = Utils.findRequiredView(source, R.id.text_printer_line, "field 'textPrinterLine'");
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClick'");
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_logout, "method 'onViewClick'");
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agreement, "method 'onViewClick'");
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_privacy, "method 'onViewClick'");
    view2131231224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_advice, "method 'onViewClick'");
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_contact, "method 'onViewClick'");
    view2131231376 = view;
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
    SettingActivity target = this.target;
    // A second unbind fails fast here rather than clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTakeSetting = null;
    target.textPrinter = null;
    target.textPrinterLine = null;

    // Removing each listener drops the view's reference back to the activity, so the views no
    // longer keep it alive.
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
