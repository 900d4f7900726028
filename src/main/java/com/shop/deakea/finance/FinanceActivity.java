/*
 * Shows the store's reconciliation bills. Each resume asks FinancePresenter for the bill list and
 * the error-order statistics, and the presenter answers through the IFinanceView callbacks.
 * setFinanceList treats the first bill as the current one, keeps it in mFinanceInfo, and switches
 * between the detail panel, the finished panel and the empty view by its state. The confirm and
 * complaint buttons ask for confirmation in a dialog, then call the presenter with that bill's
 * date or id; the result callbacks dismiss the progress dialog and then reload the list or close
 * the screen. Tapping the current bill or any listed bill opens FinanceInfoActivity with the same
 * extras.
 */
package com.shop.deakea.finance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.example.commonlibrary.widget.NoScrollListView;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.finance.adapter.FinanceAdapter;
import com.shop.deakea.finance.bean.FinanceInfo;
import com.shop.deakea.finance.bean.StatisticsOrderInfo;
import com.shop.deakea.finance.presenter.FinancePresenter;
import com.shop.deakea.finance.presenter.impl.FinancePresenterImpl;
import com.shop.deakea.finance.view.IFinanceView;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.widget.ApplyMsgDialog;
import com.shop.deakea.widget.MsgDialog;

import java.util.List;

/**
 * 财务对账
 *
 * @ClassName FinanceActivity
 */
public class FinanceActivity extends BaseActivity implements IFinanceView {

    @BindView(R.id.btn_apply)
    Button mBtnApply;
    @BindView(R.id.list_finance_view)
    NoScrollListView mFinanceListView;
    @BindView(R.id.linear_finance)
    LinearLayout mLinearFinance;
    @BindView(R.id.linear_finish)
    LinearLayout mLinearFinish;
    @BindView(R.id.text_finance_state)
    TextView mTextFinanceState;
    @BindView(R.id.text_effective_yesterday_count)
    TextView mTextEffectiveYesterdayCount;
    @BindView(R.id.text_effective_yesterday_fee)
    TextView mTextEffectiveYesterdayFee;
    @BindView(R.id.text_invalid_count)
    TextView mTextInvalidCount;
    @BindView(R.id.text_invalid_fee)
    TextView mTextInvalidFee;
    @BindView(R.id.text_todo_count)
    TextView mTextTodoCount;
    @BindView(R.id.text_todo_total_fee)
    TextView mTextTodoFee;
    @BindView(R.id.text_yesterday_total_count)
    TextView mTextYesterdayTotalCount;
    @BindView(R.id.text_yesterday_total_fee)
    TextView mTextYesterdayTotalFee;
    @BindView(R.id.text_effective_yesterday_count_child)
    TextView mTextEffectiveYesterdayCountChild;
    @BindView(R.id.text_effective_yesterday_fee_child)
    TextView mTextEffectiveYesterdayFeeChild;
    @BindView(R.id.text_process_yesterday_count)
    TextView mTextProcessYesterdayCount;
    @BindView(R.id.text_process_yesterday_fee)
    TextView mTextProcessYesterdayFee;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.linear_empty_view)
    LinearLayout mLinearEmptyView;
    @BindView(R.id.text_empty_desc)
    TextView mTextEmptyView;
    @BindView(R.id.relative_hint_history)
    RelativeLayout mRelativeHintHistory;
    @BindView(R.id.text_statistic_count)
    TextView mTextStatisticCount;
    @BindView(R.id.image_arrow)
    ImageView mImageArrow;

    /**
     * Created in onCreate with the activity passed as both arguments, and used by every later
     * handler and callback.
     */
    private FinancePresenter mFinancePresenter;

    /**
     * Current bill, the first entry of the last non-empty list; it is null until one arrives, and
     * the detail, confirm and complaint handlers do nothing while it is null.
     */
    private FinanceInfo mFinanceInfo;

    /**
     * Error-order count from the last statistics reply; it stays 0 until one arrives, which keeps
     * the error-order row from opening anything.
     */
    private int mStatisticsOrderCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance, true);
        initStatusBarColor();
        // Must run after setContentView so the @BindView fields can be found, and before any of
        // them is used below.
        ButterKnife.bind(this);
        initToolBar(true);
        mTitle.setText("财务对账");
        mTextEmptyView.setText("没有对账数据");

        mFinancePresenter = new FinancePresenterImpl(this, this);

        // Opens details for the current bill, but only when NoFastClickUtils.isFastClick() returns
        // true and a bill has been loaded.
        findViewById(R.id.text_finance_info).setOnClickListener((v) -> {
            if (NoFastClickUtils.isFastClick() && mFinanceInfo != null) {
                Intent financeIntent = new Intent(this, FinanceInfoActivity.class);
                financeIntent.putExtra("state", mFinanceInfo.getState());
                financeIntent.putExtra("financeId", mFinanceInfo.getId());
                financeIntent.putExtra("billDate", mFinanceInfo.getBillDate());
                // applyType encodes the nullable complaint state: null gives 0, false gives 1 and
                // true gives 2, so a bill whose complaint state is false is opened with applyType
                // 1.
                Boolean complaintState = mFinanceInfo.getComplaintState();
                if (complaintState == null) {
                    financeIntent.putExtra("applyType", 0);
                } else if (!complaintState) {
                    financeIntent.putExtra("applyType", 1);
                } else {
                    financeIntent.putExtra("applyType", 2);
                }
                startActivity(financeIntent);
            }
        });

        mFinanceListView.setOnItemClickListener((parent, view, position, id) -> {

            // The adapter's item is cast to FinanceInfo, so the adapter set through
            // setFinanceAdapter must hold FinanceInfo items; the extras mirror the handler above.
            FinanceInfo financeInfo = (FinanceInfo) parent.getAdapter().getItem(position);
            Intent intent = new Intent(this, FinanceInfoActivity.class);
            intent.putExtra("state", financeInfo.getState());
            intent.putExtra("financeId", financeInfo.getId());
            intent.putExtra("billDate", financeInfo.getBillDate());
            Boolean complaintState = financeInfo.getComplaintState();
            if (complaintState == null) {
                intent.putExtra("applyType", 0);
            } else if (!complaintState) {
                intent.putExtra("applyType", 1);
            } else {
                intent.putExtra("applyType", 2);
            }
            startActivity(intent);

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the data after returning from the detail or error
        // screens; without login info nothing is requested and no dialog is shown.
        if (UserAuthInfo.getUserAuthInfo() != null) {
            // setFinanceList dismisses this dialog; the statistics callback does not touch it.
            showProgressDialog("正在加载", true);
            String store = UserAuthInfo.getUserAuthInfo().getXUserId();
            mFinancePresenter.financialBillList(store);
            mFinancePresenter.statisticsErrorBill(store);
        }
    }

    @OnClick({R.id.btn_finance, R.id.btn_apply, R.id.image_arrow, R.id.relative_error_order})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finance:
                // The dialog's confirm action reads mFinanceInfo when it is tapped, so a reload
                // between opening and confirming uses the newer bill's date.
                if (NoFastClickUtils.isFastClick() && mFinanceInfo != null) {
                    ApplyMsgDialog messageDialog = new ApplyMsgDialog(this, new ApplyMsgDialog.DialogClickListener() {
                        @Override
                        public void actionConfirm() {
                            showProgressDialog("正在对账", true);
                            // Reconciliation is requested by bill date, and the reply arrives in
                            // onFinancialConfirmResult.
                            mFinancePresenter.financialConfirm(mFinanceInfo.getBillDate());
                        }

                        @Override
                        public void actionCancel() {
                        }
                    });
                    messageDialog.initViews("", "是否发起账单对账", "确定", "取消");
                    messageDialog.show();
                }
                break;
            case R.id.btn_apply:
                if (NoFastClickUtils.isFastClick() && mFinanceInfo != null) {
                    ApplyMsgDialog messageDialog = new ApplyMsgDialog(this, new ApplyMsgDialog.DialogClickListener() {
                        @Override
                        public void actionConfirm() {
                            showProgressDialog("正在发起申诉", true);
                            // The complaint is raised by bill id, and the reply arrives in
                            // onFinancialComplaintResult.
                            mFinancePresenter.financialComplaint(mFinanceInfo.getId());
                        }

                        @Override
                        public void actionCancel() {
                        }
                    });
                    messageDialog.initViews("", "是否发起账单申诉", "确定", "取消");
                    messageDialog.show();
                }
                break;
            case R.id.image_arrow:
                // Toggles the history list. isShown() also requires every ancestor to be visible,
                // so after the toggle the arrow icon follows whether the list is actually on
                // screen.
                mFinanceListView.setVisibility(mFinanceListView.isShown() ? View.GONE : View.VISIBLE);
                if (mFinanceListView.isShown()) {
                    mImageArrow.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    mImageArrow.setImageResource(R.drawable.ic_arrow_down);
                }
                break;
            case R.id.relative_error_order: //异常订单
                // The error-order screen opens only after a statistics reply has reported a
                // non-zero count.
                if (mStatisticsOrderCount != 0) {
                    startActivity(new Intent(this, FinanceErrorActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setFinanceAdapter(FinanceAdapter financeAdapter) {
        mFinanceListView.setAdapter(financeAdapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setFinanceList(List<FinanceInfo> financeInfoList) {
        dismissProgressDialog();
        // Only the first bill feeds the summary; the adapter shows the whole list.
        if (financeInfoList.size() > 0) {
            mScrollView.setVisibility(View.VISIBLE);
            mLinearEmptyView.setVisibility(View.GONE);
            mRelativeHintHistory.setVisibility(View.VISIBLE);
            mFinanceInfo = financeInfoList.get(0);
            String state = mFinanceInfo.getState();
            Boolean complaintState = mFinanceInfo.getComplaintState();
            // A null or true complaint state leaves the complaint button active and labelled as an
            // account anomaly. A false state labels it as under appeal and makes it unclickable,
            // so the btn_apply branch of onViewClick cannot fire again.
            if (complaintState == null) {
                mBtnApply.setClickable(true);
                mBtnApply.setText("账目异常");
            } else if (!complaintState) {
                mBtnApply.setClickable(false);
                mBtnApply.setText("正在申诉中");
            } else {
                mBtnApply.setClickable(true);
                mBtnApply.setText("账目异常");
            }
            // Unconfirmed and exception bills show the detail panel, with counts suffixed by 单 and
            // amounts prefixed by ¥. Confirmed and partly confirmed bills show the finished panel,
            // and any other state leaves both panels as they were.
            if (TextUtils.equals(state, "UNCONFIRMED")
                    || TextUtils.equals(state, "BILL_EXCEPTION")) { //未核对
                mLinearFinish.setVisibility(View.GONE);
                mLinearFinance.setVisibility(View.VISIBLE);
                mTextEffectiveYesterdayCount.setText(mFinanceInfo.getValidOrderNum() + "单");
                mTextEffectiveYesterdayFee.setText("¥ " + DataUtil.formatPrice(mFinanceInfo.getRevenueAmount()));
                mTextInvalidCount.setText(mFinanceInfo.getLeavedOrderNum() + "单");
                mTextInvalidFee.setText("¥ " + DataUtil.formatPrice(mFinanceInfo.getLeavedAmount()));
                mTextTodoCount.setText(mFinanceInfo.getOrderNum() + "单");
                mTextTodoFee.setText("¥ " + DataUtil.formatPrice(mFinanceInfo.getReceiptAmount()));
                mTextEffectiveYesterdayCountChild.setText(mFinanceInfo.getValidOrderNum() + "单");
                mTextEffectiveYesterdayFeeChild.setText("¥ " + DataUtil.formatPrice(mFinanceInfo.getRevenueAmount()));
                mTextProcessYesterdayCount.setText(mFinanceInfo.getFinishedOrderNum() + "单");
                mTextProcessYesterdayFee.setText("¥ " + DataUtil.formatPrice(mFinanceInfo.getFinishedAmount()));
                mTextYesterdayTotalCount.setText(mFinanceInfo.getOrderNumOfYesterday() + "单");
                mTextYesterdayTotalFee.setText("¥ " + DataUtil.formatPrice(mFinanceInfo.getOrderAmountOfYesterday()));

            } else if (TextUtils.equals(state, "CONFIRMED")
                    || TextUtils.equals(state, "PART_CONFIRMED")) { //部分对账/完成对账
                mLinearFinish.setVisibility(View.VISIBLE);
                mLinearFinance.setVisibility(View.GONE);
            }
        } else {
            // An empty list shows the empty view but leaves mFinanceInfo and the history hint as
            // an earlier load set them.
            mScrollView.setVisibility(View.GONE);
            mLinearEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 对账回调
     */
    @Override
    public void onFinancialConfirmResult(boolean success, String msg) {
        dismissProgressDialog();
        // On success the list is fetched again so the bill's new state switches the panels; on
        // failure the server message is shown.
        if (success) {
            if (UserAuthInfo.getUserAuthInfo() != null) {
                mFinancePresenter.financialBillList(UserAuthInfo.getUserAuthInfo().getXUserId());
            }
        } else {
            showWarning(msg);
        }
    }

    /**
     * 申诉回调
     */
    @Override
    public void onFinancialComplaintResult(boolean success, String msg) {
        dismissProgressDialog();
        if (success) {
            // The dialog's callback closes this screen once the user dismisses the notice that the
            // complaint will be handled within 24 hours.
            MsgDialog msgDialog = new MsgDialog(this, () -> finish());
            msgDialog.initViews("温馨提示", "平台已经受理申诉请求，将在24小时内处理，\n如有其他情况，请致电联系");
            msgDialog.show();
        } else {
            showWarning(msg);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setStatisticsOrderInfo(StatisticsOrderInfo statisticsOrderInfo) {
        // A null reply keeps the previous count and text.
        if (statisticsOrderInfo != null) {
            mStatisticsOrderCount = statisticsOrderInfo.getNum();
            mTextStatisticCount.setText(mStatisticsOrderCount + "单");
        }
    }
}
