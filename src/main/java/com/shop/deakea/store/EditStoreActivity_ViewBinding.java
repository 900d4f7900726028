/*
 * Wires EditStoreActivity to its layout with ButterKnife. The constructor looks up each required
 * view by id and stores it in the activity's fields. Nine of these views get a debounced listener
 * that forwards the clicked view to onViewClick. The binding keeps its own reference to each
 * clickable view, so unbind can detach those listeners after nulling the activity's fields.
 * Construct it once the content view is set, and call unbind only once, because a second call
 * throws.
 */
package com.shop.deakea.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;
import com.shop.deakea.widget.SwitchButton;

/**
 * Binds EditStoreActivity's fields and its nine clickable views; every click goes to onViewClick,
 * which switches on the view id. The held views are named after the numbers of its click ids.
 */
public class EditStoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to reject a second call.
   */
  private EditStoreActivity target;

  /**
   * These nine are kept only so unbind can clear their listeners; the activity need not hold a
   * field for the view, as with the business-time action.
   */
  private View view2131231309;

  private View view2131230943;

  private View view2131230941;

  private View view2131231368;

  private View view2131231370;

  private View view2131231366;

  private View view2131231367;

  private View view2131231090;

  private View view2131231219;

  @UiThread
  public EditStoreActivity_ViewBinding(EditStoreActivity target) {
    // Searches the whole window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditStoreActivity_ViewBinding(final EditStoreActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, saved for unbind,
    // then given its listener.
    View view;
    // findRequired* throws IllegalStateException naming the quoted field when the id is absent
    // from source, so a layout missing any of these views fails here instead of later on a null
    // field.
    target.mSwitchAuto = Utils.findRequiredViewAsType(source, R.id.switch_auto, "field 'mSwitchAuto'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.text_mini_fee, "field 'mTextMiniFee' and method 'onViewClick'");
    target.mTextMiniFee = Utils.castView(view, R.id.text_mini_fee, "field 'mTextMiniFee'", TextView.class);
    view2131231309 = view;
    // Each listener captures target, which is why unbind must remove it; the debouncing base class
    // ignores clicks that follow an accepted one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Stored as a plain View, so no cast is checked.
    target.mFloatView = Utils.findRequiredView(source, R.id.view_float, "field 'mFloatView'");
    view = Utils.findRequiredView(source, R.id.image_logo, "field 'mImageLogo' and method 'onViewClick'");
    target.mImageLogo = Utils.castView(view, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_head, "field 'mImageHead' and method 'onViewClick'");
    target.mImageHead = Utils.castView(view, R.id.image_head, "field 'mImageHead'", ImageView.class);
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_store_name, "field 'mTextStoreName' and method 'onViewClick'");
    target.mTextStoreName = Utils.castView(view, R.id.text_store_name, "field 'mTextStoreName'", TextView.class);
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_store_tel, "field 'mTextStoreTel' and method 'onViewClick'");
    target.mTextStoreTel = Utils.castView(view, R.id.text_store_tel, "field 'mTextStoreTel'", TextView.class);
    view2131231370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_store_address, "field 'mTextStoreAddress' and method 'onViewClick'");
    target.mTextStoreAddress = Utils.castView(view, R.id.text_store_address, "field 'mTextStoreAddress'", TextView.class);
    view2131231366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_store_canteen, "field 'mTextStoreCanteen' and method 'onViewClick'");
    target.mTextStoreCanteen = Utils.castView(view, R.id.text_store_canteen, "field 'mTextStoreCanteen'", TextView.class);
    view2131231367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Fields without a click binding take the one-step lookup that finds and casts together.
    target.mLinearParent = Utils.findRequiredViewAsType(source, R.id.linear_parent, "field 'mLinearParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.relative_qr_code, "field 'relativeQrCode' and method 'onViewClick'");
    target.relativeQrCode = Utils.castView(view, R.id.relative_qr_code, "field 'relativeQrCode'", RelativeLayout.class);
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llPriceStart = Utils.findRequiredViewAsType(source, R.id.ll_price_start, "field 'llPriceStart'", LinearLayout.class);
    target.rlAutoReceive = Utils.findRequiredViewAsType(source, R.id.rl_auto_receive, "field 'rlAutoReceive'", RelativeLayout.class);
    // The three separator lines are held as plain Views.
    target.lineStartPrice = Utils.findRequiredView(source, R.id.line_start_price, "field 'lineStartPrice'");
    target.lineAutoReceive = Utils.findRequiredView(source, R.id.line_auto_receive, "field 'lineAutoReceive'");
    target.lineQrCode = Utils.findRequiredView(source, R.id.line_qr_code, "field 'lineQrCode'");
    // Click only: the view is not stored in the activity, just in view2131231219 for unbind.
    view = Utils.findRequiredView(source, R.id.text_action_business_time, "method 'onViewClick'");
    view2131231219 = view;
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
    // Copied to a local before the field is cleared, so the rest of unbind still reaches the
    // activity.
    EditStoreActivity target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.mSwitchAuto = null;
    target.mTextMiniFee = null;
    target.mFloatView = null;
    target.mImageLogo = null;
    target.mImageHead = null;
    target.mTextStoreName = null;
    target.mTextStoreTel = null;
    target.mTextStoreAddress = null;
    target.mTextStoreCanteen = null;
    target.mLinearParent = null;
    target.relativeQrCode = null;
    target.llPriceStart = null;
    target.rlAutoReceive = null;
    target.lineStartPrice = null;
    target.lineAutoReceive = null;
    target.lineQrCode = null;

    // Removing each listener releases the activity it captured; the view fields are then nulled so
    // the binding holds no views either.
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231370.setOnClickListener(null);
    view2131231370 = null;
    view2131231366.setOnClickListener(null);
    view2131231366 = null;
    view2131231367.setOnClickListener(null);
    view2131231367 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
  }
}
