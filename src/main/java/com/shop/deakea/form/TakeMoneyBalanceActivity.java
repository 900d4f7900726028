/*
 * Ties four presenters to one withdrawal screen. onCreate finds the views, leaves the withdraw
 * button disabled and loads the first page of the withdrawal record. onResume repeats the wallet,
 * balance, Alipay account and password queries, and the callbacks keep the results in mBalance,
 * mAlipayUserInfo and mHasPayPwd. takeMoney checks that state and the typed inputs before sending
 * anything. onTakeMoneyResult clears the form and reloads the balance and record on success.
 * Pull-down and pull-up both go to TradingFlowPresenter, and onLoadFinished ends either gesture.
 */
package com.shop.deakea.form;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.form.adapter.TradingFlowAdapter;
import com.shop.deakea.form.bean.AlipayTakeParams;
import com.shop.deakea.form.bean.AlipayUserInfo;
import com.shop.deakea.form.bean.FormInfoV;
import com.shop.deakea.form.presenter.AliPayAuthPresenter;
import com.shop.deakea.form.presenter.AlipayTakeMoneyPresenter;
import com.shop.deakea.form.presenter.BalancePresenter;
import com.shop.deakea.form.presenter.TradingFlowPresenter;
import com.shop.deakea.form.presenter.impl.AliPayAuthPresenterImpl;
import com.shop.deakea.form.presenter.impl.AlipayTakeMoneyPresenterImpl;
import com.shop.deakea.form.presenter.impl.BalancePresenterImpl;
import com.shop.deakea.form.presenter.impl.TradingFlowPresenterImpl;
import com.shop.deakea.form.view.IAliPayAuthView;
import com.shop.deakea.form.view.IAlipayTakeMoneyView;
import com.shop.deakea.form.view.IBalanceView;
import com.shop.deakea.form.view.ITradingFlow;
import com.shop.deakea.util.DataUtil;

import java.math.BigDecimal;

/**
 * Balance and withdrawal: the balance and the amount withdrawn so far, a withdrawal of an amount
 * (in yuan, sent in fen) to the bound Alipay account with the withdrawal password, and the paged
 * withdrawal record.
 */
public class TakeMoneyBalanceActivity extends BaseActivity implements IBalanceView, IAliPayAuthView,
        IAlipayTakeMoneyView, ITradingFlow {

    private TextView mTextBalance;
    private TextView mTextWithdrawals;
    private EditText mEditMoney;
    private EditText mEditPayPwd;
    private Button mBtnTakeMoney;
    private TwinklingRefreshLayout mRefreshLayout;
    private ListView mTradingListView;
    private View mLinearEmptyView;

    private BalancePresenter mBalancePresenter;
    private AliPayAuthPresenter mAliPayAuthPresenter;
    private AlipayTakeMoneyPresenter mAlipayTakeMoneyPresenter;
    private TradingFlowPresenter mTradingFlowPresenter;

    /**
     * Compared directly with the fen amount from parseFen. It is 0 until setFormInfo runs, so
     * every amount fails the check before then.
     */
    private int mBalance;
    /**
     * Null until setAlipayUserInfo runs; takeMoney also rejects an account with an empty user id.
     */
    private AlipayUserInfo mAlipayUserInfo;
    /**
     * False until onAjustPwdResult reports a password.
     */
    private boolean mHasPayPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_money_balance, true);
        initStatusBarColor();
        initToolBar(true);
        mTitle.setText("提现");
        mTextBalance = findViewById(R.id.text_balance);
        mTextWithdrawals = findViewById(R.id.text_withdrawals);
        mEditMoney = findViewById(R.id.edit_money);
        mEditPayPwd = findViewById(R.id.edit_pay_pwd);
        mBtnTakeMoney = findViewById(R.id.btn_take_money);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mTradingListView = findViewById(R.id.list_trading_flow);
        mLinearEmptyView = findViewById(R.id.linear_empty_view);
        // Stays disabled until setIsCanTakeMoney enables it.
        mBtnTakeMoney.setEnabled(false);
        mBtnTakeMoney.setOnClickListener(v -> takeMoney());
        // Pull-down reloads from the first page and pull-up asks for the next one; onLoadFinished
        // ends both.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mTradingFlowPresenter.refreshStoreTradingFlow();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mTradingFlowPresenter.loadMoreStoreTradingFlow();
            }
        });
        mBalancePresenter = new BalancePresenterImpl(this, this);
        mAliPayAuthPresenter = new AliPayAuthPresenterImpl(this, this);
        mAlipayTakeMoneyPresenter = new AlipayTakeMoneyPresenterImpl(this, this);
        // Hands its adapter to setTradingFlowAdapter, so the list view is found first.
        mTradingFlowPresenter = new TradingFlowPresenterImpl(this, this);
        // The first page loads once here; later loads come from the gestures and from a successful
        // withdrawal.
        mTradingFlowPresenter.getStoreTradingFlow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, for example after binding Alipay or setting the password.
        mBalancePresenter.isStoreWallet();
        mBalancePresenter.getStoreForm();
        mAliPayAuthPresenter.getAlipayUserInfo();
        mAliPayAuthPresenter.ajustPayPwd();
    }

    private void takeMoney() {
        // Parsed before the checks; bad input becomes 0 and fails the amount check.
        int money = parseFen(mEditMoney.getText().toString().trim());
        String pwd = mEditPayPwd.getText().toString().trim();
        // Checks run in this order and only the first failure is shown: account bound, password
        // set, amount from 1 fen to mBalance, password typed. Example: with mBalance 1000,
        // entering 10.01 gives 1001, which is above the balance and shows the amount warning.
        if (mAlipayUserInfo == null || TextUtils.isEmpty(mAlipayUserInfo.getUserId())) {
            showWarning("请先在提现设置中绑定支付宝");
        } else if (!mHasPayPwd) {
            showWarning("请先在提现设置中设置提现密码");
        } else if (money <= 0 || money > mBalance) {
            showWarning("请输入正确的提现金额");
        } else if (TextUtils.isEmpty(pwd)) {
            showWarning("请输入提现密码");
        } else {
            AlipayTakeParams params = new AlipayTakeParams();
            params.setAlipayUid(mAlipayUserInfo.getUserId());
            // Amount in fen, as parseFen returned it.
            params.setMoney(money);
            params.setWithdrawalpwd(pwd);
            // Closed in onTakeMoneyResult on success or failure.
            showProgressDialog("提现中", true);
            mAlipayTakeMoneyPresenter.alipayTakeOut(params);
        }
    }

    /**
     * "12.5" gives 1250; an empty, malformed or sub-fen amount gives 0.
     */
    private static int parseFen(String yuan) {
        // Examples: 12.50 gives 1250 because a zero fraction is allowed. 1e2 gives 10000 because
        // BigDecimal accepts exponents. A negative amount stays negative and takeMoney rejects it,
        // and a value beyond int range throws ArithmeticException and gives 0.
        try {
            return new BigDecimal(yuan).movePointRight(2).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return 0;
        }
    }

    @Override
    public void setFormInfo(FormInfoV formInfo) {
        // Stored as it comes for the check in takeMoney; only the shown text goes through
        // formatPrice.
        mBalance = formInfo.getBalance();
        mTextBalance.setText(DataUtil.formatPrice(formInfo.getBalance()));
        mTextWithdrawals.setText("¥" + DataUtil.formatPrice(formInfo.getWithdrawals()));
    }

    @Override
    public void setIsCanTakeMoney(boolean isCanTake) {
        // The only place the button is enabled or disabled after onCreate.
        mBtnTakeMoney.setEnabled(isCanTake);
    }

    @Override
    public void onAjustPwdResult(boolean hasPayPwd) {
        // Read by takeMoney at the next tap.
        mHasPayPwd = hasPayPwd;
    }

    @Override
    public void onBindAlipayResult(boolean ok, String message) {
        // Binding is done on TakeMoneySettingActivity; this screen only reads the bound account.
    }

    @Override
    public void setAlipayUserInfo(AlipayUserInfo userInfo) {
        // May be null; takeMoney checks it before use.
        mAlipayUserInfo = userInfo;
    }

    @Override
    public void onTakeMoneyResult(boolean ok, String message) {
        // Closed before either branch runs.
        dismissProgressDialog();
        if (ok) {
            showSuccess("提现成功");
            // The inputs are cleared only on success, so a failed attempt keeps them for a retry.
            mEditMoney.setText("");
            mEditPayPwd.setText("");
            // Reloads the balance and restarts the record from its first page, so both show the
            // withdrawal.
            mBalancePresenter.getStoreForm();
            mTradingFlowPresenter.refreshStoreTradingFlow();
        } else {
            // Shows the result's message as given.
            showWarning(message);
        }
    }

    @Override
    public void setTradingFlowAdapter(TradingFlowAdapter tradingFlowAdapter) {
        // The adapter the presenter handed over fills the record list.
        mTradingListView.setAdapter(tradingFlowAdapter);
    }

    @Override
    public void onEmptyData(boolean isEmpty) {
        // Shows the empty view when the record has no entries.
        mLinearEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFinished() {
        // Both calls are made because this one callback ends either a refresh or a load-more.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }
}
