/*
 * Looks up the views of FinanceActivity by id, assigns them to its fields, and routes clicks on
 * four views to onViewClick; unbind undoes all of this. The single-argument constructor searches
 * from the window's decor view, so setContentView must have run first. Each lookup throws when the
 * id is missing or the view has another type, and the message names the field. unbind works once:
 * it nulls every field and detaches the listeners, and a second call throws.
 */
package com.shop.deakea.finance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonlibrary.widget.NoScrollListView;
import com.shop.deakea.R;

public class FinanceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeat call is detected.
   */
  private FinanceActivity target;

  /**
   * These four fields hold the views that get click listeners so unbind can detach them;
   * btn_finance and relative_error_order are kept only here because the activity has no field for
   * them.
   */
  private View view7f08004e;

  private View view7f0800cd;

  private View view7f080055;

  private View view7f080166;

  @UiThread
  public FinanceActivity_ViewBinding(FinanceActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceActivity_ViewBinding(final FinanceActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: it is found once as a plain
    // View, then cast to the field type and given a listener.
    View view;
    target.mTextEffectiveYesterdayCount = Utils.findRequiredViewAsType(source, R.id.text_effective_yesterday_count, "field 'mTextEffectiveYesterdayCount'", TextView.class);
    target.mTextEffectiveYesterdayFee = Utils.findRequiredViewAsType(source, R.id.text_effective_yesterday_fee, "field 'mTextEffectiveYesterdayFee'", TextView.class);
    target.mTextInvalidCount = Utils.findRequiredViewAsType(source, R.id.text_invalid_count, "field 'mTextInvalidCount'", TextView.class);
    target.mTextInvalidFee = Utils.findRequiredViewAsType(source, R.id.text_invalid_fee, "field 'mTextInvalidFee'", TextView.class);
    target.mTextTodoCount = Utils.findRequiredViewAsType(source, R.id.text_todo_count, "field 'mTextTodoCount'", TextView.class);
    target.mTextTodoFee = Utils.findRequiredViewAsType(source, R.id.text_todo_total_fee, "field 'mTextTodoFee'", TextView.class);
    target.mTextEffectiveYesterdayCountChild = Utils.findRequiredViewAsType(source, R.id.text_effective_yesterday_count_child, "field 'mTextEffectiveYesterdayCountChild'", TextView.class);
    target.mTextEffectiveYesterdayFeeChild = Utils.findRequiredViewAsType(source, R.id.text_effective_yesterday_fee_child, "field 'mTextEffectiveYesterdayFeeChild'", TextView.class);
    target.mTextProcessYesterdayCount = Utils.findRequiredViewAsType(source, R.id.text_process_yesterday_count, "field 'mTextProcessYesterdayCount'", TextView.class);
    target.mTextProcessYesterdayFee = Utils.findRequiredViewAsType(source, R.id.text_process_yesterday_fee, "field 'mTextProcessYesterdayFee'", TextView.class);
    target.mTextYesterdayTotalCount = Utils.findRequiredViewAsType(source, R.id.text_yesterday_total_count, "field 'mTextYesterdayTotalCount'", TextView.class);
    target.mTextYesterdayTotalFee = Utils.findRequiredViewAsType(source, R.id.text_yesterday_total_fee, "field 'mTextYesterdayTotalFee'", TextView.class);
    target.mFinanceListView = Utils.findRequiredViewAsType(source, R.id.list_finance_view, "field 'mFinanceListView'", NoScrollListView.class);
    target.mLinearFinance = Utils.findRequiredViewAsType(source, R.id.linear_finance, "field 'mLinearFinance'", LinearLayout.class);
    target.mLinearFinish = Utils.findRequiredViewAsType(source, R.id.linear_finish, "field 'mLinearFinish'", LinearLayout.class);
    target.mTextFinanceState = Utils.findRequiredViewAsType(source, R.id.text_finance_state, "field 'mTextFinanceState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'onViewClick'");
    target.mBtnApply = Utils.castView(view, R.id.btn_apply, "field 'mBtnApply'", Button.class);
    view7f08004e = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing them to onViewClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mLinearEmptyView = Utils.findRequiredViewAsType(source, R.id.linear_empty_view, "field 'mLinearEmptyView'", LinearLayout.class);
    target.mTextEmptyView = Utils.findRequiredViewAsType(source, R.id.text_empty_desc, "field 'mTextEmptyView'", TextView.class);
    target.mRelativeHintHistory = Utils.findRequiredViewAsType(source, R.id.relative_hint_history, "field 'mRelativeHintHistory'", RelativeLayout.class);
    target.mTextStatisticCount = Utils.findRequiredViewAsType(source, R.id.text_statistic_count, "field 'mTextStatisticCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_arrow, "field 'mImageArrow' and method 'onViewClick'");
    target.mImageArrow = Utils.castView(view, R.id.image_arrow, "field 'mImageArrow'", ImageView.class);
    view7f0800cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound for the click only; FinanceActivity holds no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_finance, "method 'onViewClick'");
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_error_order, "method 'onViewClick'");
    view7f080166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceActivity target = this.target;
    // Checking target first makes a second unbind fail loudly instead of hitting the
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextEffectiveYesterdayCount = null;
    target.mTextEffectiveYesterdayFee = null;
    target.mTextInvalidCount = null;
    target.mTextInvalidFee = null;
    target.mTextTodoCount = null;
    target.mTextTodoFee = null;
    target.mTextEffectiveYesterdayCountChild = null;
    target.mTextEffectiveYesterdayFeeChild = null;
    target.mTextProcessYesterdayCount = null;
    target.mTextProcessYesterdayFee = null;
    target.mTextYesterdayTotalCount = null;
    target.mTextYesterdayTotalFee = null;
    target.mFinanceListView = null;
    target.mLinearFinance = null;
    target.mLinearFinish = null;
    target.mTextFinanceState = null;
    target.mBtnApply = null;
    target.mScrollView = null;
    target.mLinearEmptyView = null;
    target.mTextEmptyView = null;
    target.mRelativeHintHistory = null;
    target.mTextStatisticCount = null;
    target.mImageArrow = null;

    // Removing the listeners drops their references to the activity, so views that outlive it do
    // not keep it reachable.
    view7f08004e.setOnClickListener(null);
    view7f08004e = null;
    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f080166.setOnClickListener(null);
    view7f080166 = null;
  }
}
