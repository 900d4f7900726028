/*
 * Shows a list of orders with pull-to-refresh and load-more, or a login prompt when no user is
 * signed in. onCreateView binds the views, creates FinishOrderPresenterImpl and wires the
 * listeners. onResume reloads the list whenever a user is signed in. The IFinishOrderListView
 * callbacks install the adapter, toggle the empty view and stop the indicators. Unlike the
 * presenter calls in CancelChildFragment, these calls take no store id.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseFragment;
import com.shop.deakea.history.adapter.FinishOrderAdapter;
import com.shop.deakea.history.presenter.FinishOrderListPresenter;
import com.shop.deakea.history.presenter.impl.FinishOrderPresenterImpl;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.order.OrderInfoActivity;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.view.IFinishOrderListView;

public class FinishChildFragment extends BaseFragment implements IFinishOrderListView {

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.list_order_view)
    ListView mOrderListView;
    @BindView(R.id.linear_empty_view)
    LinearLayout mLinearEmptyView;
    @BindView(R.id.relative_empty_login)
    RelativeLayout mRelativeEmptyLogin;

    private FinishOrderListPresenter mFinishOrderListPresenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finish_child, container, false);
        // Must run before initViews, which uses the bound mRefreshLayout and mOrderListView
        // fields.
        ButterKnife.bind(this, rootView);
        // Created here, before the first onResume, so onResume's null check finds a presenter.
        mFinishOrderListPresenter = new FinishOrderPresenterImpl(mActivity, this);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment. With a user signed in, the list reloads, the login
        // overlay is hidden and the refresh layout is shown. Without one, the overlay is shown and
        // the refresh layout is hidden, so pull gestures cannot start requests.
        if (UserAuthInfo.getUserAuthInfo() != null) {
            if (mFinishOrderListPresenter != null) {
                mFinishOrderListPresenter.getFinishOrderList();
            }
            mRelativeEmptyLogin.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mRelativeEmptyLogin.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mFinishOrderListPresenter.onRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mFinishOrderListPresenter.onLoadMore();
            }
        });
        mOrderListView.setOnItemClickListener((parent, view, position, id) -> {
            // Assumes every adapter item is an OrderListInfoV; any other item type would make this
            // cast throw.
            OrderListInfoV orderListInfo = (OrderListInfoV) parent.getAdapter().getItem(position);
            // Rows of type "OFFLINE" do nothing when tapped. TextUtils.equals accepts null, so a
            // row with a null type counts as not matching and still opens details.
            if (!TextUtils.equals(orderListInfo.getType(),"OFFLINE")) {
                Intent intent = new Intent(mActivity, OrderInfoActivity.class);
                // OrderInfoActivity receives the order number under the "orderNo" extra key.
                intent.putExtra("orderNo", orderListInfo.getOrder_no());
                startActivity(intent);
            }
        });
    }

    public static FinishChildFragment getInstance() {
        FinishChildFragment fragment = new FinishChildFragment();
        // The Bundle is empty, and this code reads no arguments from it.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setFinishOrderAdapter(FinishOrderAdapter finishOrderAdapter) {
        mOrderListView.setAdapter(finishOrderAdapter);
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
        // Both indicators are stopped, because this callback does not say which gesture started
        // the request.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @OnClick(R.id.btn_login)
    public void onViewClick() {
        // After login the fragment resumes, and onResume then shows the list and loads it.
        startActivity(new Intent(mActivity, LoginActivity.class));
    }
}
