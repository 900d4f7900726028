/*
 * Shows refunded orders for a logged-in store, or a login prompt otherwise, and checks which again
 * on every resume. The presenter drives the list: it hands over the adapter, reports whether the
 * data is empty, and signals when a load ends. Pull down refreshes, pull up loads more, and
 * tapping an order that is not offline opens its detail page.
 */
package com.shop.deakea.history;

import android.content.Intent;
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

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.base.BaseFragment;
import com.shop.deakea.history.adapter.RefundedAdapter;
import com.shop.deakea.history.presenter.RefundedPresenter;
import com.shop.deakea.history.presenter.impl.RefundedPresenterImpl;
import com.shop.deakea.history.view.IRefundedView;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.order.OrderInfoActivity;
import com.shop.deakea.order.bean.newest.OrderListInfoV;

/**
 * Lists refunded orders, the third page of HistoryActivity; same views as FinishChildFragment.
 */
public class RefundedChildFragment extends BaseFragment implements IRefundedView {

    private TwinklingRefreshLayout mRefreshLayout;
    private ListView mOrderListView;
    private LinearLayout mLinearEmptyView;
    private RelativeLayout mRelativeEmptyLogin;

    private RefundedPresenter mRefundedPresenter;

    /**
     * Each call returns a new fragment with no arguments.
     */
    public static RefundedChildFragment getInstance() {
        return new RefundedChildFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the finished orders layout, so the view ids below are that layout's.
        View view = inflater.inflate(R.layout.fragment_finish_child, container, false);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mOrderListView = view.findViewById(R.id.list_order_view);
        mLinearEmptyView = view.findViewById(R.id.linear_empty_view);
        mRelativeEmptyLogin = view.findViewById(R.id.relative_empty_login);
        // Opens login; when the user comes back, onResume finds the login and loads the list.
        view.findViewById(R.id.btn_login).setOnClickListener(v -> startActivity(new Intent(mActivity, LoginActivity.class)));
        mRefundedPresenter = new RefundedPresenterImpl(mActivity, this);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Both gestures call the presenter, and onLoadFinished stops the spinner.
                mRefundedPresenter.refreshRefundedListOrder();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mRefundedPresenter.loadMoreRefundedListOrder();
            }
        });
        mOrderListView.setOnItemClickListener((parent, v, position, id) -> {
            // The item comes from whichever adapter the presenter set through setRefundedAdapter.
            OrderListInfoV orderInfo = (OrderListInfoV) parent.getAdapter().getItem(position);
            // Offline orders have no detail page, as in the finished list.
            if (!TextUtils.equals(orderInfo.getType(), ApiCache.OFFLINE)) {
                Intent intent = new Intent(mActivity, OrderInfoActivity.class);
                // The detail page receives the order number under the key "orderNo".
                intent.putExtra("orderNo", orderInfo.getOrder_no());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume rather than once, so logging in or out elsewhere takes effect
        // when this page returns.
        if (UserAuthInfo.getUserAuthInfo() != null) {
            // The list is requested only when logged in; otherwise the refresh layout is hidden
            // and no request is made.
            mRefundedPresenter.getRefundedListOrder();
            mRelativeEmptyLogin.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mRelativeEmptyLogin.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefundedAdapter(RefundedAdapter adapter) {
        mOrderListView.setAdapter(adapter);
    }

    @Override
    public void onEmptyData(boolean isEmpty) {
        // Only the empty view is toggled; the list stays visible underneath it.
        mLinearEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFinished() {
        // Both are finished because the callback does not say which gesture started the load.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }
}
