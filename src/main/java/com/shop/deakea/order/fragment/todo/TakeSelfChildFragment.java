/*
 * Lists orders of one type, chosen by the "orderType" argument, in a pull-to-refresh ListView, and
 * acts as the view for TakeSelfPresenterImpl. isCanteen sends every load to either the canteen
 * calls or the store-pickup calls of the presenter. The presenter answers through the
 * ITakeSelfView callbacks, which fill the list, toggle the empty view, stop the refresh animations
 * and report totals. Row buttons reach this class through SelfOrderAdapter.OrderConfirmListener. A
 * local broadcast or each onResume reloads the first page while a user is logged in.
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

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.base.BaseFragment;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.order.OrderInfoActivity;
import com.shop.deakea.order.adapter.SelfOrderAdapter;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.presenter.TakeSelfPresenter;
import com.shop.deakea.order.presenter.impl.TakeSelfPresenterImpl;
import com.shop.deakea.order.view.ITakeSelfView;
import com.shop.deakea.widget.ApplyMsgDialog;

/**
 * One page of TakeOrderFragment: store pickup ("SELF") or canteen ("CANTEEN") orders waiting to be
 * picked up, with refresh, load-more, confirm pickup and print; the total goes to the parent's badge.
 */
public class TakeSelfChildFragment extends BaseFragment implements ITakeSelfView, SelfOrderAdapter.OrderConfirmListener {

    private TwinklingRefreshLayout mRefreshLayout;
    private ListView mOrderListView;
    private LinearLayout mLinearEmptyView;
    private RelativeLayout mRelativeEmptyLogin;

    private TakeSelfPresenter mTakeSelfPresenter;
    /**
     * Either ApiCache.CANTEEN or some other value; anything other than CANTEEN is treated as store
     * pickup.
     */
    private String mOrderType;

    // Sent when a new order is accepted: it joins these lists.
    private final BroadcastReceiver mOrderProcessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshOrder();
        }
    };

    /**
     * Keeps the type in the fragment arguments, which the framework restores when it recreates the
     * fragment, rather than only in a field.
     */
    public static TakeSelfChildFragment getInstance(String orderType) {
        TakeSelfChildFragment fragment = new TakeSelfChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_process_child, container, false);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mOrderListView = view.findViewById(R.id.list_order_view);
        mLinearEmptyView = view.findViewById(R.id.linear_empty_view);
        mRelativeEmptyLogin = view.findViewById(R.id.relative_empty_login);
        view.findViewById(R.id.btn_login).setOnClickListener(v -> startActivity(new Intent(mActivity, LoginActivity.class)));
        // Must be read before any load, because isCanteen decides which presenter call runs; it
        // expects the arguments set by getInstance.
        mOrderType = getArguments().getString("orderType");
        // The presenter hands its adapter to setSelfOrderAdapter at once, so the list view must exist.
        mTakeSelfPresenter = new TakeSelfPresenterImpl(mActivity, this);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (isCanteen()) {
                    mTakeSelfPresenter.refreshCanteenOrder();
                } else {
                    mTakeSelfPresenter.refreshTakeSelfOrder();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (isCanteen()) {
                    mTakeSelfPresenter.loadMoreCanteenOrder();
                } else {
                    mTakeSelfPresenter.loadMoreTakeSelfOrder();
                }
            }
        });
        mOrderListView.setOnItemClickListener((parent, v, position, id) -> {
            // Asks the adapter, not a stored list, for the tapped row, then opens its details by
            // order number.
            OrderListInfoV orderInfo = (OrderListInfoV) parent.getAdapter().getItem(position);
            Intent intent = new Intent(mActivity, OrderInfoActivity.class);
            intent.putExtra("orderNo", orderInfo.getOrder_no());
            startActivity(intent);
        });
        // Registered with each created view and unregistered in onDestroyView, so a recreated view
        // does not leave two receivers.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mOrderProcessReceiver, new IntentFilter("ORDER_PROCESS_ACTION"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mOrderProcessReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page: when logged in it shows the list and reloads; when
        // logged out it shows only the login prompt.
        if (UserAuthInfo.getUserAuthInfo() != null) {
            mRelativeEmptyLogin.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            refreshOrder();
        } else {
            mRelativeEmptyLogin.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the first page of this fragment's list; does nothing while logged out.
     */
    public void refreshOrder() {
        // Public, so a caller can reach it before onCreateView has built the presenter; the null
        // check turns that case into a no-op.
        if (UserAuthInfo.getUserAuthInfo() == null || mTakeSelfPresenter == null) {
            return;
        }
        if (isCanteen()) {
            mTakeSelfPresenter.getCanteenOrderList();
        } else {
            mTakeSelfPresenter.getTakeSelfOrder();
        }
    }

    private boolean isCanteen() {
        // TextUtils.equals accepts a null type, which then counts as store pickup.
        return TextUtils.equals(mOrderType, ApiCache.CANTEEN);
    }

    @Override
    public void setSelfOrderAdapter(SelfOrderAdapter selfOrderAdapter) {
        // Sets this fragment as the confirm and print listener before attaching the adapter, so
        // the row buttons route to onItemConfirmOrder and onPrinterOrder.
        selfOrderAdapter.setOrderConfirmListener(this);
        mOrderListView.setAdapter(selfOrderAdapter);
    }

    @Override
    public void setOrderTotalCount(int totalCount) {
        // Called on the io thread, so the parent's badge is set on the ui thread.
        mActivity.runOnUiThread(() -> {
            // instanceof is false for a null parent, so outside TakeOrderFragment the count is
            // dropped.
            if (getParentFragment() instanceof TakeOrderFragment) {
                TakeOrderFragment fragment = (TakeOrderFragment) getParentFragment();
                if (isCanteen()) {
                    fragment.setCanteenOrderCount(totalCount);
                } else {
                    fragment.setSelfOrderCount(totalCount);
                }
            }
        });
    }

    @Override
    public void onEmptyView(boolean empty) {
        // May be called before the view exists, while the field is still null; the check then
        // skips it.
        if (mLinearEmptyView != null) {
            mLinearEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoadFinish() {
        if (mRefreshLayout != null) {
            // This one callback ends both animations, because the same method closes a pull-down
            // refresh and a load-more.
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadError(String err) {
        // An error can end a confirm or print that showed a progress dialog, so the dialog is
        // dismissed before the warning.
        dismissProgressDialog();
        showWarning(err);
    }

    @Override
    public void onConfirmSelfFinish(boolean result, String errMsg) {
        dismissProgressDialog();
        if (result) {
            showSuccess("确认成功");
            // On success the first page is reloaded so the list reflects the confirmed pickup.
            refreshOrder();
        } else {
            showWarning(errMsg);
        }
    }

    @Override
    public void onPrinterSuccess() {
        showSuccess("打印成功");
        dismissProgressDialog();
    }

    @Override
    public void onItemConfirmOrder(OrderListInfoV orderInfo) {
        ApplyMsgDialog dialog = new ApplyMsgDialog(mActivity, new ApplyMsgDialog.DialogClickListener() {
            @Override
            public void actionConfirm() {
                // The progress dialog appears only after the user confirms; cancelling leaves the
                // order untouched.
                showProgressDialog("取餐确认中", true);
                mTakeSelfPresenter.confirmSelfFinish(orderInfo.getOrder_no());
            }

            @Override
            public void actionCancel() {

            }
        });
        dialog.initViews("", "确认用户已取餐", "确定", "取消");
        dialog.show();
    }

    @Override
    public void onPrinterOrder(OrderListInfoV orderInfo) {
        // On success this progress dialog is dismissed by onPrinterSuccess.
        showProgressDialog("正在打印", true);
        mTakeSelfPresenter.printerOrder(orderInfo.getOrder_no());
    }
}
