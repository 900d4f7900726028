/*
 * Connects WeekBottomWindow's list field and its close and confirm click handling to views found
 * under a root view, and undoes those links on unbind. Both buttons route to the same onViewClick,
 * which switches on the view id.
 */
package com.shop.deakea.store.view;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class WeekBottomWindow_ViewBinding implements Unbinder {
  private WeekBottomWindow target;

  /**
   * view2131231245 holds the confirm view and view2131230932 the close view, kept so unbind can
   * remove their listeners.
   */
  private View view2131231245;

  private View view2131230932;

  @UiThread
  public WeekBottomWindow_ViewBinding(WeekBottomWindow target) {
    // Without an explicit root, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekBottomWindow_ViewBinding(final WeekBottomWindow target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_week_view, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.text_confirm, "method 'onViewClick'");
    view2131231245 = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap does not run
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onViewClick'");
    view2131230932 = view;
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
    WeekBottomWindow target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // Removing the listeners stops the views from calling back into the dialog after unbinding.
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}
