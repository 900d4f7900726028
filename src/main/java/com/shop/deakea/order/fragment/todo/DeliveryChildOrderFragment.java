/*
 * Shows one delivery stage's orders in a pull-to-refresh list, backed by a presenter built with
 * the stage key taken from the fragment arguments. The presenter loads and pages the data, then
 * calls back through IProcessOrderView to attach the adapter, toggle the empty view, stop the
 * spinners and report a total, which is forwarded to the parent DeliveryOrderFragment's tab
 * counters. Row buttons call back into this fragment, which asks for confirmation in a dialog
 * before sending the matching presenter action. Local broadcasts trigger reloads; the receiver is
 * registered in onCreateView and removed in onDestroyView.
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

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseFragment;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.order.OrderInfoActivity;
import com.shop.deakea.order.adapter.ProcessOrderAdapter;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.presenter.ProcessOrderPresenter;
import com.shop.deakea.order.presenter.impl.ProcessOrderPresenterImpl;
import com.shop.deakea.order.view.IProcessOrderView;
import com.shop.deakea.widget.ApplyMsgDialog;

public class DeliveryChildOrderFragment extends BaseFragment implements IProcessOrderView,
        ProcessOrderAdapter.FoodReadyItemClickListener {

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.list_order_view)
    ListView mOrderListView;
    @BindView(R.id.linear_empty_view)
    LinearLayout mLinearEmptyView;
    @BindView(R.id.relative_empty_login)
    RelativeLayout mRelativeEmptyLogin;

    /**
     * Created in onCreateView, so it is null only before the view exists; the null checks below
     * cover that window.
     */
    private ProcessOrderPresenter mProcessOrderPresenter;

    /**
     * Stage key passed to every presenter call; setProcessTotalCount recognises four values and
     * ignores any other.
     */
    private String mOrderType;

    private String mStoreId;
    private ReadyOrderReceiver mReadyOrderReceiver;

    private ApplyMsgDialog mApplyMsgDialog;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must run before initViews, which uses the bound list and refresh layout.
        View view = inflater.inflate(R.layout.fragment_process_child, container, false);
        ButterKnife.bind(this, view);
        // getArguments() is null unless the fragment was built through getInstance, and this line
        // would then throw.
        mOrderType = getArguments().getString("orderType");
        mProcessOrderPresenter = new ProcessOrderPresenterImpl(mActivity, this, mOrderType);
        initViews();
        registerReadyReceiver();
        return view;
    }

    /**
     * Use this factory rather than the constructor so the "orderType" argument needed by
     * onCreateView is present.
     */
    public static DeliveryChildOrderFragment getInstance(String orderType) {
        DeliveryChildOrderFragment fragment = new DeliveryChildOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Reloads the list on every resume while a user is logged in, so changes made on other screens
     * show up. With no login, the list is hidden and the login prompt is shown instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserAuthInfo.getUserAuthInfo() != null) {
            UserAuthInfo userAuthInfo = UserAuthInfo.getUserAuthInfo();
            mStoreId = userAuthInfo.getXUserId();
            if (mProcessOrderPresenter != null) {
                mProcessOrderPresenter.getProcessOrderList(mOrderType);
            }
            mRelativeEmptyLogin.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mRelativeEmptyLogin.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads like onResume but leaves visibility alone, and does nothing when no user is logged
     * in.
     */
    public void refreshOrder() {
        if (UserAuthInfo.getUserAuthInfo() != null) {
            UserAuthInfo userAuthInfo = UserAuthInfo.getUserAuthInfo();
            mStoreId = userAuthInfo.getXUserId();
            if (mProcessOrderPresenter != null) {
                mProcessOrderPresenter.getProcessOrderList(mOrderType);
            }
        }
    }

    private void initViews() {
        // Pulling down restarts the list and pulling up asks for the next page; the presenter ends
        // both spinners through onLoadFinished.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mProcessOrderPresenter.onRefresh(mOrderType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mProcessOrderPresenter.onLoadMore(mOrderType);
            }
        });

        // The cast relies on the presenter's adapter holding OrderListInfoV items; the order
        // number is the only extra the detail screen receives.
        mOrderListView.setOnItemClickListener((parent, view, position, id) -> {
            OrderListInfoV orderListInfo = (OrderListInfoV) parent.getAdapter().getItem(position);
            Intent intent = new Intent(mActivity, OrderInfoActivity.class);
            intent.putExtra("orderNo", orderListInfo.getOrder_no());
            startActivity(intent);
        });
    }

    /**
     * On success the list is reloaded here and "ready_order_action" is broadcast. This fragment
     * listens for "process_ready_order_action" instead, so its own broadcast does not make it
     * reload a second time.
     */
    @Override
    public void onReadyOrderResult(boolean readyResult, String errorMsg) {
        dismissProgressDialog();
        if (readyResult) {
            showSuccess("配菜完成");
            mProcessOrderPresenter.getProcessOrderList(mOrderType);
            Intent intent = new Intent();
            intent.setAction("ready_order_action");
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
        } else {
            showWarning(errorMsg);
        }
    }

    @Override
    public void setProcessOrderAdapter(ProcessOrderAdapter adapter) {
        adapter.setFoodReadyItemClickListener(this);
        mOrderListView.setAdapter(adapter);
    }

    @Override
    public void onEmptyData(boolean isEmpty) {
        if (isEmpty) {
            mLinearEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLinearEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Both spinners are stopped because the same callback ends a refresh and a load-more alike.
     */
    @Override
    public void onLoadFinished() {
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void onConfirmSelfFinish(boolean finishResult, String errorMsg) {
        // Closes the "取餐确认中" dialog opened in takeFinishAction, whatever the result.
        dismissProgressDialog();
        if (finishResult) {
            // The parent reloads all four stages, this one with them.
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("ORDER_FINISH_ACTION"));
            showSuccess("确认成功");
        } else {
            showWarning(errorMsg);
        }
    }

    /**
     * Runs on the UI thread because it touches the parent's views, which lets the presenter call
     * it from any thread. For example, with mOrderType "ORDER_BEE_TO_TAKE" and totalCount 3, the
     * parent's to-take count becomes 3. The parent is null when this fragment is not nested, and
     * nothing happens then. The cast throws if the parent is any other fragment type.
     */
    @Override
    public void setProcessTotalCount(int totalCount) {
        mActivity.runOnUiThread(() -> {
            DeliveryOrderFragment fragment = (DeliveryOrderFragment) getParentFragment();
            if (fragment != null) {
                if (TextUtils.equals(mOrderType, "ORDER_BEE_TO_CONFIRM")) {
                    fragment.setToConfirmOrderCount(totalCount);
                } else if (TextUtils.equals(mOrderType, "ORDER_BEE_TO_TAKE")) {
                    fragment.setToTakeOrderCount(totalCount);
                } else if (TextUtils.equals(mOrderType, "ORDER_BEE_TO_DELIVERY")) {
                    fragment.setToDeliveryOrderCount(totalCount);
                } else if (TextUtils.equals(mOrderType, "ORDER_BEE_SELF_DELIVERY")) {
                    fragment.setSelfOrderCount(totalCount);
                }
            }
        });
    }

    @Override
    public void onPrinterSuccess() {
        // Ends the progress dialog opened in printerOrder.
        showSuccess("打印成功");
        dismissProgressDialog();
    }

    @Override
    public void onLoadError(String errorInfo) {
        // Shows the error and closes any progress dialog, which may have been opened by any of the
        // actions below.
        showWarning(errorInfo);
        dismissProgressDialog();
    }

    @OnClick(R.id.btn_login)
    public void onViewClick() {
        startActivity(new Intent(mActivity, LoginActivity.class));
    }


    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so a recreated view does not leave an extra
        // receiver behind.
        super.onDestroyView();
        unRegisterReadyReceiver();
    }

    @Override
    public void printerOrder(OrderListInfoV orderListInfo) {
        // The progress dialog stays open until onPrinterSuccess or onLoadError closes it.
        showProgressDialog("正在打印", true);
        mProcessOrderPresenter.printerOrder(orderListInfo.getOrder_no());
    }

    @Override
    public void cookingFinish(OrderListInfoV orderListInfo) {
        // The request is sent only when the user confirms; cancelling just closes the dialog, with
        // no call made.
        ApplyMsgDialog dialog = new ApplyMsgDialog(mActivity, new ApplyMsgDialog.DialogClickListener() {
            @Override
            public void actionConfirm() {
                showProgressDialog("提交中", true);
                mProcessOrderPresenter.confirmCookingFinish(orderListInfo.getOrder_no());
            }

            @Override
            public void actionCancel() {

            }
        });
        dialog.initViews("", "确认备餐已完成", "已完成", "再等等");
        dialog.show();
    }

    @Override
    public void startDelivery(OrderListInfoV orderListInfo) {
        // Same confirm-then-send pattern, here for starting delivery of the order.
        ApplyMsgDialog dialog = new ApplyMsgDialog(mActivity, new ApplyMsgDialog.DialogClickListener() {
            @Override
            public void actionConfirm() {
                showProgressDialog("提交中", true);
                mProcessOrderPresenter.deliveryTakeOrder(orderListInfo.getOrder_no());
            }

            @Override
            public void actionCancel() {

            }
        });
        dialog.initViews("", "确认开始配送?", "确认", "稍后");
        dialog.show();
    }

    @Override
    public void deliveryComplete(OrderListInfoV orderListInfo) {
        // Same confirm-then-send pattern, here for marking the order as delivered.
        ApplyMsgDialog dialog = new ApplyMsgDialog(mActivity, new ApplyMsgDialog.DialogClickListener() {
            @Override
            public void actionConfirm() {
                showProgressDialog("提交中", true);
                mProcessOrderPresenter.deliveryComplete(orderListInfo.getOrder_no());
            }

            @Override
            public void actionCancel() {

            }
        });
        dialog.initViews("", "确认已送达?", "确认", "稍后");
        dialog.show();
    }

    @Override
    public void takeFinishAction(OrderListInfoV orderListInfo) {
        // Same confirm-then-send pattern, here for the customer picking the order up themselves.
        ApplyMsgDialog dialog = new ApplyMsgDialog(mActivity, new ApplyMsgDialog.DialogClickListener() {
            @Override
            public void actionConfirm() {
                showProgressDialog("取餐确认中", true);
                mProcessOrderPresenter.confirmSelfFinish(orderListInfo.getOrder_no());
            }

            @Override
            public void actionCancel() {

            }
        });
        dialog.initViews("", "确认用户已取餐", "确定", "取消");
        dialog.show();
    }


    /**
     * Either action reloads this stage's list. The receiver stays registered from onCreateView
     * until onDestroyView.
     */
    private void registerReadyReceiver() {
        mReadyOrderReceiver = new ReadyOrderReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("process_ready_order_action");
        // Sent when a new order is accepted: it joins these lists.
        intentFilter.addAction("ORDER_PROCESS_ACTION");
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReadyOrderReceiver, intentFilter);
    }

    private void unRegisterReadyReceiver() {
        // Skips unregistering when registration never happened.
        if (mReadyOrderReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReadyOrderReceiver);
        }
    }

    private class ReadyOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to these two actions, so any intent that arrives
            // here reloads the list.
            if (intent.getAction().equals("process_ready_order_action") || intent.getAction().equals("ORDER_PROCESS_ACTION")) {
                if (mProcessOrderPresenter != null) {
                    mProcessOrderPresenter.getProcessOrderList(mOrderType);
                }
            }
        }
    }
}
