/*
 * Shows the store's refund-pending orders in a pull-to-refresh list and lets the store open an
 * order or approve its refund. The presenter builds the adapter and hands it back through
 * setRefundIngOrderAdapter; the fragment then gets item actions through refundAction and passes
 * them back to the presenter. The list reloads through loadData on every resume, after a
 * successful refund, and when the local broadcast "RefundOrderAction" arrives. Whether a logged-in
 * user exists decides if the list or a login prompt is shown.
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
import com.shop.deakea.order.RefundOrderActivity;
import com.shop.deakea.order.adapter.RefundIngOrderAdapter;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.bean.params.RefundReasonParams;
import com.shop.deakea.order.presenter.RefundIngOrderPresenter;
import com.shop.deakea.order.presenter.impl.RefundIngOrderPresenterImpl;
import com.shop.deakea.order.view.IRefundIngView;
import com.shop.deakea.widget.ApplyMsgDialog;

/**
 * describe: 退款订单界面
 */

public class RefundOrderChildFragment extends BaseFragment implements IRefundIngView, RefundIngOrderAdapter.RefundItemClickListener {

    /**
     * Bound by ButterKnife in onCreateView; these stay null until that call has run.
     */
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.list_order_view)
    ListView mListView;
    @BindView(R.id.linear_empty_view)
    LinearLayout mLinearEmptyView;
    @BindView(R.id.relative_empty_login)
    RelativeLayout mRelativeEmptyLogin;

    /**
     * Set in onCreateView before registerReceiver, which needs it to register the receiver.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    private RefreshOrderReceiver mRefreshOrderReceiver;
    /**
     * Created in onCreateView; loadData checks it for null because onResume may call loadData.
     */
    private RefundIngOrderPresenter mRefundIngOrderPresenter;
    /**
     * Refreshed from the logged-in user's id on each loadData call that finds a user.
     */
    private String mStoreId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_refund_order, container, false);
        // Binding must come before initViews, which sets a listener on mRefreshLayout.
        ButterKnife.bind(this, rootView);
        // The presenter gets this fragment as its view and reports back through the IRefundIngView
        // methods below.
        mRefundIngOrderPresenter = new RefundIngOrderPresenterImpl(mActivity, this);
        initViews();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
        // Registered here and unregistered in onDestroyView, so the receiver lives as long as the
        // fragment's view.
        registerReceiver();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made elsewhere, such as after returning from
        // LoginActivity or RefundOrderActivity.
        loadData();
    }


    private void initViews() {
        // Pull-down reloads the list from the start and pull-up asks for the next page;
        // onLoadFinished ends either animation.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mRefundIngOrderPresenter.onRefreshRefundIngListOrder();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mRefundIngOrderPresenter.onLoadMoreIngListOrder();
            }
        });
    }

    /**
     * With a logged-in user it asks the presenter for the list and shows the list area; with none
     * it only shows the login prompt and hides the list.
     */
    private void loadData() {
        UserAuthInfo userAuthInfo = UserAuthInfo.getUserAuthInfo();
        if (userAuthInfo != null) {
            mStoreId = userAuthInfo.getXUserId();
            if (mRefundIngOrderPresenter != null) {
                mRefundIngOrderPresenter.getRefundIngListOrder();
            }
            // The visibility switch runs only when the login-prompt view is bound; mRefreshLayout
            // is bound together with it.
            if (mRelativeEmptyLogin != null) {
                mRelativeEmptyLogin.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRelativeEmptyLogin != null) {
                mRelativeEmptyLogin.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a new fragment whose arguments bundle is empty.
     */
    public static RefundOrderChildFragment getInstance() {
        RefundOrderChildFragment fragment = new RefundOrderChildFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setRefundIngOrderAdapter(RefundIngOrderAdapter adapter) {
        // The listener is set before the adapter is attached, so item clicks reach refundAction.
        adapter.setRefundItemClickListener(this);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onEmptyData(boolean isVisible) {
        if (isVisible) {
            mLinearEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLinearEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFinished() {
        // Both are ended because one callback serves both refresh and load-more.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void onRefundResult(boolean result, String errorMsg) {
        // Closes the "退款中" progress dialog opened in refundAction.
        dismissProgressDialog();
        if (result) {
            showSuccess("退款成功");
            // A successful refund reloads the list so the approved order can drop off it.
            loadData();
        } else {
            showWarning(errorMsg);
        }
    }

    @Override
    public void setOrderCount(int count) {

    }

    @Override
    public void refundAction(int action, OrderListInfoV orderInfo) {
        // Action 1 opens the refund detail screen for the order, action 2 asks for approval, and
        // any other value does nothing.
        if (action == 1) {
            Intent intent = new Intent(mActivity, RefundOrderActivity.class);
            intent.putExtra("orderNo", orderInfo.getOrder_no());
            startActivity(intent);
        } else if (action == 2) {
            ApplyMsgDialog applyMsgDialog = new ApplyMsgDialog(mActivity, new ApplyMsgDialog.DialogClickListener() {
                @Override
                public void actionConfirm() {
                    // Approval is sent with a true handle result, an empty reason, and the order
                    // number as the only key.
                    RefundReasonParams params = new RefundReasonParams();
                    params.setStoreHandleResult(true);
                    params.setStoreHandleReason("");
                    params.setOrderNo(orderInfo.getOrder_no());
                    mRefundIngOrderPresenter.refundOrder(params);
                    // The dialog stays until onRefundResult reports the outcome.
                    showProgressDialog("退款中", true);
                }

                @Override
                public void actionCancel() {

                }
            });
            applyMsgDialog.initViews("", "是否同意退款", "确定", "取消");
            applyMsgDialog.show();
        }
    }

    /**
     * Opens the login screen from the login prompt; the onResume that follows reloads the list.
     */
    @OnClick(R.id.btn_login)
    public void onViewClick() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterReceiver();
    }

    /**
     * Only broadcasts whose action is "RefundOrderAction" reach RefreshOrderReceiver.
     */
    private void registerReceiver() {
        mRefreshOrderReceiver = new RefreshOrderReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RefundOrderAction");
        mLocalBroadcastManager.registerReceiver(mRefreshOrderReceiver, intentFilter);
    }

    private void unRegisterReceiver() {
        // The null check skips unregistering if registration never happened.
        if (mRefreshOrderReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mRefreshOrderReceiver);
        }
    }

    /**
     * Inner class so it can call loadData on this fragment.
     */
    class RefreshOrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again, so other intents sent to this receiver are ignored.
            if (TextUtils.equals(action, "RefundOrderAction")) {
                loadData();
            }
        }
    }

}
