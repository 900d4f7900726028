/*
 * Shows the order list for one store and bill date, loaded through a FinanceOrderPresenter that
 * calls back into the view methods below. getInstance puts the store and date into the arguments.
 * onCreateView binds the views, builds the presenter, reads those arguments and then runs
 * initViews, which starts the first load and wires pull-to-refresh and load-more. The list, the
 * empty view and the indicators change only through the presenter's callbacks, and tapping a row
 * opens OrderInfoActivity.
 */
package com.shop.deakea.finance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseFragment;
import com.shop.deakea.finance.adapter.FinanceOrderAdapter;
import com.shop.deakea.finance.bean.FinanceOrderInfo;
import com.shop.deakea.finance.presenter.FinanceOrderPresenter;
import com.shop.deakea.finance.presenter.impl.FinanceOrderPresenterImpl;
import com.shop.deakea.finance.view.IFinanceOrderView;
import com.shop.deakea.order.OrderInfoActivity;

public class HasFinanceFragment extends BaseFragment implements IFinanceOrderView {

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.list_order_view)
    ListView mListOrderView;
    @BindView(R.id.linear_empty_view)
    LinearLayout mLinearEmptyView;

    /**
     * Built with this fragment as its IFinanceOrderView, so its results arrive in the overrides
     * below.
     */
    private FinanceOrderPresenter mFinanceOrderPresenter;
    private String billDate;
    private String store;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance, container, false);
        ButterKnife.bind(this, view);
        mFinanceOrderPresenter = new FinanceOrderPresenterImpl(mActivity, this);
        // Only getInstance sets these arguments; a fragment created any other way has none, and
        // these reads throw.
        billDate = getArguments().getString("billDate");
        store = getArguments().getString("store");
        // Must follow the argument reads, because it passes store and billDate to the presenter.
        initViews();
        return view;
    }

    public static HasFinanceFragment getInstance(String store, String billDate) {
        HasFinanceFragment finance = new HasFinanceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billDate", billDate);
        bundle.putString("store", store);
        finance.setArguments(bundle);
        return finance;
    }

    private void initViews() {
        // Initial load; refresh and load-more below call separate presenter methods with the same
        // store and date.
        mFinanceOrderPresenter.financialBillAllOrder(store, billDate);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mFinanceOrderPresenter.onRefreshFinancialBillAllOrder(store, billDate);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mFinanceOrderPresenter.onLoadMoreFinancialBillAllOrder(store, billDate);
            }
        });
        // Rows whose delivery type equals the fixed literal stay closed; every other row opens the
        // order detail with orderType 1, where UnFinanceFragment passes 2.
        mListOrderView.setOnItemClickListener((parent, view, position, id) -> {
            FinanceOrderInfo order = (FinanceOrderInfo) parent.getAdapter().getItem(position);
            if (!TextUtils.equals(order.getDeliveryType(), "扫码支付")) {
                Intent intent = new Intent(mActivity, OrderInfoActivity.class);
                intent.putExtra("orderNo", order.getOrderNo());
                intent.putExtra("orderStateDesc", order.getOrderStatus());
                intent.putExtra("orderType", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setFinanceOrderAdapter(FinanceOrderAdapter adapter) {
        mListOrderView.setAdapter(adapter);
    }

    /**
     * Left empty: this fragment fills its list only through setFinanceOrderAdapter.
     */
    @Override
    public void setLeavedOrderAdapter(FinanceOrderAdapter adapter) {

    }

    /**
     * Stops both indicators, since the callback does not say whether a refresh or a load-more
     * started it.
     */
    @Override
    public void onLoadFinished() {
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void onEmpty(boolean empty) {
        if (empty) {
            mLinearEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLinearEmptyView.setVisibility(View.GONE);
        }
    }
}
