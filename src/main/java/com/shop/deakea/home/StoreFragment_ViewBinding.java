/*
 * Wires StoreFragment to its inflated layout. The constructor looks up each required view, casts
 * it into the fragment's fields, and gives eleven views a debouncing click listener that calls
 * onViewClick with the tapped view. It keeps its own references to those eleven views so that
 * unbind can detach their listeners later. unbind clears every field it set and may run only once;
 * StoreFragment calls it from onDestroyView, after which the fragment's view fields are null.
 */
package com.shop.deakea.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.deakea.R;
import com.shop.deakea.widget.SwitchButton;

public class StoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and uses that to detect a second call.
   */
  private StoreFragment target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View textStoreNameView;
  private View textStoreSettingView;
  private View textFoodManagerView;
  private View textStatisticView;
  private View textFinanceView;
  private View textTakeMoneyView;
  private View textHistoryOrderView;
  private View textMonthFormView;
  private View textMaterielView;
  private View relativeSettingView;
  private View materielPurchasingView;

  @UiThread
  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong type, and the
    // description string names the field in the error.
    target.mSwitchBusiness = Utils.findRequiredViewAsType(source, R.id.switch_business, "field 'mSwitchBusiness'", SwitchButton.class);
    target.mImageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mImageBg'", ImageView.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
    // text_store_name is both a field and a click target, so it is found once, cast into the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.text_store_name, "field 'mTextStoreName' and method 'onViewClick'");
    target.mTextStoreName = Utils.castView(view, R.id.text_store_name, "field 'mTextStoreName'", TextView.class);
    textStoreNameView = view;
    // DebouncingOnClickListener drops taps that follow another debounced tap too closely, so a
    // quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTextTodayFee = Utils.findRequiredViewAsType(source, R.id.text_today_fee, "field 'mTextTodayFee'", TextView.class);
    target.mTextTodayOrder = Utils.findRequiredViewAsType(source, R.id.text_today_order, "field 'mTextTodayOrder'", TextView.class);
    target.mRelativeBgDefault = Utils.findRequiredViewAsType(source, R.id.relative_image_default, "field 'mRelativeBgDefault'", RelativeLayout.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    // Views used only for clicks get no field; their description string names the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.text_store_setting, "method 'onViewClick'");
    textStoreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_food_manager, "method 'onViewClick'");
    textFoodManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_statistic, "method 'onViewClick'");
    textStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_finance, "method 'onViewClick'");
    textFinanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_take_money, "method 'onViewClick'");
    textTakeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_history_order, "method 'onViewClick'");
    textHistoryOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_month_form, "method 'onViewClick'");
    textMonthFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_materiel, "method 'onViewClick'");
    textMaterielView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_setting, "method 'onViewClick'");
    relativeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // This is the last click target; the ids wired here match the @OnClick list on onViewClick.
    view = Utils.findRequiredView(source, R.id.materiel_purchasing, "method 'onViewClick'");
    materielPurchasingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreFragment target = this.target;
    // A second unbind fails fast instead of clearing bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer points at the fragment.
    this.target = null;

    // Nulling these fields is what lets StoreFragment's callbacks detect a destroyed view.
    target.mSwitchBusiness = null;
    target.mImageBg = null;
    target.mImageLogo = null;
    target.mTextStoreName = null;
    target.mTextTodayFee = null;
    target.mTextTodayOrder = null;
    target.mRelativeBgDefault = null;
    target.mSwipeRefreshView = null;

    // Each listener reaches the fragment through the captured target, so it is removed before the
    // view reference is dropped.
    textStoreNameView.setOnClickListener(null);
    textStoreNameView = null;
    textStoreSettingView.setOnClickListener(null);
    textStoreSettingView = null;
    textFoodManagerView.setOnClickListener(null);
    textFoodManagerView = null;
    textStatisticView.setOnClickListener(null);
    textStatisticView = null;
    textFinanceView.setOnClickListener(null);
    textFinanceView = null;
    textTakeMoneyView.setOnClickListener(null);
    textTakeMoneyView = null;
    textHistoryOrderView.setOnClickListener(null);
    textHistoryOrderView = null;
    textMonthFormView.setOnClickListener(null);
    textMonthFormView = null;
    textMaterielView.setOnClickListener(null);
    textMaterielView = null;
    relativeSettingView.setOnClickListener(null);
    relativeSettingView = null;
    materielPurchasingView.setOnClickListener(null);
    materielPurchasingView = null;
  }
}
