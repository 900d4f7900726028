/*
 * Shows an order list with pull-to-refresh and load-more, or a login prompt when no user is signed
 * in. onCreateView binds the views, creates CancelOrderListPresenterImpl and wires the listeners.
 * onResume reloads the list for the signed-in user's id. The ICancelOrderListView callbacks
 * install the adapter, toggle the empty view and stop the refresh indicators. Tapping a row opens
 * OrderInfoActivity for that order.
 */
package com.shop.deakea.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseFragment;
import com.shop.deakea.history.adapter.CancelOrderAdapter;
import com.shop.deakea.history.presenter.CancelOrderListPresenter;
import com.shop.deakea.history.presenter.impl.CancelOrderListPresenterImpl;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.order.OrderInfoActivity;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.view.ICancelOrderListView;

public class CancelChildFragment extends BaseFragment implements ICancelOrderListView {

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.list_order_view)
    ListView mOrderListView;
    @BindView(R.id.linear_empty_view)
    LinearLayout mLinearEmptyView;
    @BindView(R.id.relative_empty_login)
    RelativeLayout mRelativeEmptyLogin;

    /**
     * Set only in onResume from the signed-in user's XUserId. Refresh and load-more pass whatever
     * was last stored, which is null if onResume never found a user.
     */
    private String mStoreId;
    private CancelOrderListPresenter mCancelOrderListPresenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cancel_child, container, false);
        // Must run before initViews, which uses the bound mRefreshLayout and mOrderListView
        // fields.
        ButterKnife.bind(this, rootView);
        // Created here, before the first onResume, so onResume's null check finds a presenter.
        mCancelOrderListPresenter = new CancelOrderListPresenterImpl(mActivity, this);
        initViews();
        return rootView;
    }

    public static CancelChildFragment getInstance() {
        CancelChildFragment fragment = new CancelChildFragment();
        // The Bundle is empty, and this code reads no arguments from it.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so coming back from LoginActivity with a user
        // hides the prompt and loads the list. Only the login overlay is toggled here; the refresh
        // layout stays visible.
        if (UserAuthInfo.getUserAuthInfo() != null) {
            mStoreId = UserAuthInfo.getUserAuthInfo().getXUserId();
            if (mCancelOrderListPresenter != null) {
                mCancelOrderListPresenter.getCancelOrderList(mStoreId);
            }
            mRelativeEmptyLogin.setVisibility(View.GONE);
        } else {
            mRelativeEmptyLogin.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mCancelOrderListPresenter.onRefresh(mStoreId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mCancelOrderListPresenter.onLoadMore(mStoreId);
            }
        });
        mOrderListView.setOnItemClickListener((parent, view, position, id) -> {
            // Assumes every adapter item is an OrderListInfoV; any other item type would make this
            // cast throw.
            OrderListInfoV orderListInfo = (OrderListInfoV) parent.getAdapter().getItem(position);
            Intent intent = new Intent(mActivity, OrderInfoActivity.class);
            // OrderInfoActivity receives the order number under the "orderNo" extra key.
            intent.putExtra("orderNo", orderListInfo.getOrder_no());
            startActivity(intent);
        });
    }

    @Override
    public void setCancelOrderAdapter(CancelOrderAdapter cancelOrderAdapter) {
        mOrderListView.setAdapter(cancelOrderAdapter);
    }

    @Override
    public void onEmptyData(boolean isEmpty) {
        if (isEmpty) {
            mLinearEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLinearEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFinished() {
        // Both indicators are stopped, because this callback does not say whether a pull-down
        // refresh or a load-more started the request.
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefreshing();
    }

    @OnClick(R.id.btn_login)
    public void onViewClick() {
        // After login the fragment resumes, and onResume then loads the list.
        startActivity(new Intent(mActivity, LoginActivity.class));
    }
}
