/*
 * Shows a logged-in shop's orders that have not yet been accepted in a pull-to-refresh list, and
 * lets the user accept, cancel or print each one. Loading and order actions go through
 * NewOrderPresenter, which reports back through the INewOrderView callbacks here, while the list
 * adapter reports item taps through OrderConfirmListener. The list reloads on resume, on a local
 * "new_order" broadcast and after a successful accept, and an accept also broadcasts
 * "ORDER_PROCESS_ACTION". When no login info exists, a login prompt covers the list. On resume, a
 * logged-in user sees a reconciliation dialog if the presenter reports that reconciliation is
 * unfinished.
 */
package com.shop.deakea.order.fragment.todo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseFragment;
import com.shop.deakea.finance.FinanceActivity;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.order.CancelOrderActivity;
import com.shop.deakea.order.adapter.NewOrderAdapter;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.presenter.NewOrderPresenter;
import com.shop.deakea.order.presenter.impl.NewOrderPresenterImpl;
import com.shop.deakea.order.view.INewOrderView;
import com.shop.deakea.widget.ApplyMsgDialog;

public class NewOrderChildFragment extends BaseFragment implements INewOrderView, NewOrderAdapter.OrderConfirmListener {

    @BindView(R.id.list_new_order)
    ListView mNewOrderListView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.linear_empty_view)
    LinearLayout mLinearEmptyView;
    @BindView(R.id.relative_empty_login)
    RelativeLayout mRelativeEmptyLogin;

    /**
     * The Unbinder is kept so that onDestroyView can release the bound views. After that the view
     * fields are null, and the null checks in later callbacks depend on this.
     */
    private Unbinder unbinder;
    private NewOrderPresenter mNewOrderPresenter;
    private OrderReceiver mOrderReceiver;

    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * The dialog is held in a field, not a local, so its own cancel handler can dismiss it.
     */
    private ApplyMsgDialog mApplyMsgDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        mNewOrderPresenter = new NewOrderPresenterImpl(mActivity, this);
        // This must be set before registerReceiver runs, because registerReceiver registers
        // through it.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
        registerReceiver();
        initViews();
        return view;
    }

    public static NewOrderChildFragment getInstance() {
        return new NewOrderChildFragment();
    }

    private void initViews() {
        // Pulling down reloads the list and pulling up asks for more orders. Either load ends in
        // onLoadFinish, which stops the spinner.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mNewOrderPresenter.refreshUnConfirmOrderList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mNewOrderPresenter.loadMoreUnConfirmOrderList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The finance check runs only for a logged-in user. The refresh below runs in every case,
        // because it decides between loading the list and showing the login prompt.
        if (UserAuthInfo.getUserAuthInfo() != null) {
            // 判断财务是否有对账
            mNewOrderPresenter.findFinancial();
        }
        refreshNewOrder();
    }

    /**
     * 刷新待接单订单列表
     * 用于加载，订单变更
     */
    public void refreshNewOrder() {
        // This method is public, so it may run before onCreateView has created the presenter, or
        // after onDestroyView has cleared the bound views. That is why every use is null-checked.
        if (UserAuthInfo.getUserAuthInfo() != null) {
            if (mNewOrderPresenter != null) {
                mNewOrderPresenter.getUnConfirmOrderList();
            }
            if (mRelativeEmptyLogin != null) {
                mRelativeEmptyLogin.setVisibility(View.GONE);
            }
        } else {
            if (mRelativeEmptyLogin != null) {
                mRelativeEmptyLogin.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setOrderAdapter(NewOrderAdapter orderAdapter) {
        // The listener is set before the adapter is attached, so item taps on the new adapter
        // arrive here.
        orderAdapter.setOrderConfirmListener(this);
        mNewOrderListView.setAdapter(orderAdapter);
    }

    @Override
    public void setOrderTotal(int orderTotal) {

    }

    @Override
    public void onConfirmResult(boolean isSuccess, String errorMsg) {
        // This closes the progress dialog opened in onItemConfirmOrder, whatever the outcome.
        dismissProgressDialog();
        if (isSuccess) {
            // The list reloads only if the user is still logged in.
            if (mNewOrderPresenter != null && UserAuthInfo.getUserAuthInfo() != null) {
                mNewOrderPresenter.getUnConfirmOrderList();
            }
            // 成功
            Intent intent = new Intent();
            // This fragment itself registers only for "new_order", so this broadcast is meant for
            // other receivers.
            intent.setAction("ORDER_PROCESS_ACTION");
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
        } else {
            showWarning(errorMsg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // mOrderReceiver is null only if onCreateView never registered it.
        if (mOrderReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mOrderReceiver);
        }
    }

    @Override
    public void onEmptyView(boolean isEmpty) {
        // This guard covers results that arrive after the view was destroyed and the fields were
        // cleared.
        if (mLinearEmptyView == null) {
            return;
        }
        if (isEmpty) {
            mLinearEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLinearEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFinish() {
        if (mRefreshLayout != null) {
            // Both indicators are stopped, because this callback does not say whether a refresh or
            // a load-more started the load.
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onFindFinanceResult(boolean isFinish) {
        // Only false opens the dialog; true does nothing.
        if (!isFinish) {
            showFinanceDialog();
        }
    }

    @Override
    public void onPrinterSuccess() {
        showSuccess("打印成功");
        dismissProgressDialog();
    }

    @Override
    public void onLoadError(String errorMsg) {
        // This also closes any progress dialog opened by an accept or a print, so a failure does
        // not leave the dialog showing.
        dismissProgressDialog();
        showWarning(errorMsg);
    }

    @Override
    public void onItemConfirmOrder(final OrderListInfoV orderInfo) {
        // Accepting asks for confirmation first. Only the confirm button sends the order number to
        // the presenter, and the outcome arrives in onConfirmResult.
        ApplyMsgDialog dialog = new ApplyMsgDialog(mActivity, new ApplyMsgDialog.DialogClickListener() {
            @Override
            public void actionConfirm() {
                showProgressDialog("正在接单", true);
                mNewOrderPresenter.confirmOrder(orderInfo.getOrder_no());
            }

            @Override
            public void actionCancel() {

            }
        });
        dialog.initViews("", "确认是否接单？", "确定", "取消");
        dialog.show();
    }

    @Override
    public void onItemCancelOrder(OrderListInfoV order) {
        // 跳转去取消订单页面
        Intent intent = new Intent(mActivity, CancelOrderActivity.class);
        // The order number is passed under the key "orderNo".
        intent.putExtra("orderNo", order.getOrder_no());
        startActivity(intent);
    }

    @Override
    public void onPrinterOrder(OrderListInfoV order) {
        showProgressDialog("正在打印", true);
        // The outcome arrives in onPrinterSuccess or onLoadError, and either one closes this
        // progress dialog.
        mNewOrderPresenter.printerOrder(order.getOrder_no());
    }

    @OnClick(R.id.btn_login)
    public void onViewClick() {
        Intent loginIntent = new Intent(mActivity, LoginActivity.class);
        startActivity(loginIntent);
    }

    /**
     * 对账提示弹窗
     */
    private void showFinanceDialog() {
        // A new dialog is built each time an unfinished result arrives, and the field always
        // points to the latest one.
        mApplyMsgDialog = new ApplyMsgDialog(mActivity, new ApplyMsgDialog.DialogClickListener() {
            @Override
            public void actionConfirm() {
                // 去对账
                startActivity(new Intent(mActivity, FinanceActivity.class));
            }

            @Override
            public void actionCancel() {
                if (mApplyMsgDialog != null) {
                    mApplyMsgDialog.dismiss();
                }
            }
        });
        mApplyMsgDialog.initViews("", "您昨日的账目还未与平台进行对账，\n无法正常营业，请完成对账！", "前往对账", "取消");
        // The back key or a touch outside also closes the dialog, and the cancel button dismisses
        // it explicitly.
        mApplyMsgDialog.setCancelable(true);
        mApplyMsgDialog.setCanceledOnTouchOutside(true);
        mApplyMsgDialog.show();
    }

    /**
     * 新订单广播
     */
    class OrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action is ignored; the filter registers only this one.
            if (TextUtils.equals("new_order", action)) {
                // 刷新
                refreshNewOrder();
            }
        }
    }

    private void registerReceiver() {
        mOrderReceiver = new OrderReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("new_order");
        mLocalBroadcastManager.registerReceiver(mOrderReceiver, filter);
    }
}
