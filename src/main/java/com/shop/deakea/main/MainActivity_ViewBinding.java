/*
 * Connects MainActivity's bottom menu views to its fields and sends taps on the four menu rows to
 * its single onViewClick handler. The constructor finds each view by resource id inside source,
 * stores it on the activity, and keeps the four clickable rows in the view2131230986,
 * view2131230988, view2131230987 and view2131230989 fields so that unbind can later remove their
 * listeners. After unbind, the activity's bound fields are null, and a second unbind throws.
 */
package com.shop.deakea.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131230986;

  private View view2131230988;

  private View view2131230987;

  private View view2131230989;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity given, the search covers the whole window through its decor view, so
    // the content view must already be set at this point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not inside source; the description text names the field
    // and method that needed the view, so the error points at the binding that broke.
    view = Utils.findRequiredView(source, R.id.linear_main_menu_home, "field 'mLinearMenuHome' and method 'onViewClick'");
    // castView checks that the found view really is a LinearLayout and fails with the field name
    // if it is not.
    target.mLinearMenuHome = Utils.castView(view, R.id.linear_main_menu_home, "field 'mLinearMenuHome'", LinearLayout.class);
    view2131230986 = view;
    // A DebouncingOnClickListener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so one handler can tell the four rows apart by their ids.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_main_menu_order, "field 'mLinearMenuOrder' and method 'onViewClick'");
    target.mLinearMenuOrder = Utils.castView(view, R.id.linear_main_menu_order, "field 'mLinearMenuOrder'", LinearLayout.class);
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_main_menu_me, "field 'mLinearMenuMe' and method 'onViewClick'");
    target.mLinearMenuMe = Utils.castView(view, R.id.linear_main_menu_me, "field 'mLinearMenuMe'", LinearLayout.class);
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These labels, icons and the menu container only get stored on the activity; they have no
    // listener, so they need no field here.
    target.mTextMenuDelivery = Utils.findRequiredViewAsType(source, R.id.text_menu_home, "field 'mTextMenuDelivery'", TextView.class);
    target.mTextMenuOrder = Utils.findRequiredViewAsType(source, R.id.text_menu_order, "field 'mTextMenuOrder'", TextView.class);
    target.mTextMenuStore = Utils.findRequiredViewAsType(source, R.id.text_menu_me, "field 'mTextMenuStore'", TextView.class);
    target.mImageMenuDelivery = Utils.findRequiredViewAsType(source, R.id.main_menu_home, "field 'mImageMenuDelivery'", ImageView.class);
    target.mImageMenuOrder = Utils.findRequiredViewAsType(source, R.id.main_menu_order, "field 'mImageMenuOrder'", ImageView.class);
    target.mImageMenuStore = Utils.findRequiredViewAsType(source, R.id.main_menu_me, "field 'mImageMenuStore'", ImageView.class);
    target.mTextMenuTake = Utils.findRequiredViewAsType(source, R.id.text_menu_take, "field 'mTextMenuTake'", TextView.class);
    target.mImageMenuTake = Utils.findRequiredViewAsType(source, R.id.main_menu_take, "field 'mImageMenuTake'", ImageView.class);
    target.mainNavigationMenu = Utils.findRequiredViewAsType(source, R.id.main_navigation_menu, "field 'mainNavigationMenu'", LinearLayout.class);
    // This row has a click handler but no activity field, so the only reference to it is
    // view2131230989, which unbind needs.
    view = Utils.findRequiredView(source, R.id.linear_main_menu_take, "method 'onViewClick'");
    view2131230989 = view;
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
    MainActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearMenuHome = null;
    target.mLinearMenuOrder = null;
    target.mLinearMenuMe = null;
    target.mTextMenuDelivery = null;
    target.mTextMenuOrder = null;
    target.mTextMenuStore = null;
    target.mImageMenuDelivery = null;
    target.mImageMenuOrder = null;
    target.mImageMenuStore = null;
    target.mTextMenuTake = null;
    target.mImageMenuTake = null;
    target.mainNavigationMenu = null;

    // Each listener captures target, so it is removed so the views stop holding the activity.
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
  }
}
