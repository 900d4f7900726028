/*
 * Shows an order list for one store and bill date, built like HasFinanceFragment but loaded
 * through the presenter's leavedOrders call. initViews hides the label notation, loads once, and
 * turns off refresh and load-more, so this screen never reloads the list. Its list is set only in
 * setLeavedOrderAdapter, and onEmpty toggles the empty view. Tapping a row opens
 * OrderInfoActivity.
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseFragment;
import com.shop.deakea.finance.adapter.FinanceOrderAdapter;
import com.shop.deakea.finance.bean.FinanceOrderInfo;
import com.shop.deakea.finance.presenter.FinanceOrderPresenter;
import com.shop.deakea.finance.presenter.impl.FinanceOrderPresenterImpl;
import com.shop.deakea.finance.view.IFinanceOrderView;
import com.shop.deakea.order.OrderInfoActivity;

public class UnFinanceFragment extends BaseFragment implements IFinanceOrderView {

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.list_order_view)
    ListView mListOrderView;
    @BindView(R.id.linear_label_notation)
    LinearLayout mLinearLabelNotation;
    @BindView(R.id.linear_empty_view)
    LinearLayout mLinearEmptyView;

    private FinanceOrderPresenter mFinanceOrderPresenter;
    private String mBillDate;
    private String mStore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance, container, false);
        ButterKnife.bind(this, view);
        mFinanceOrderPresenter = new FinanceOrderPresenterImpl(mActivity, this);
        // These come from getInstance; a fragment without arguments throws here.
        mBillDate = getArguments().getString("billDate");
        mStore = getArguments().getString("store");
        initViews();
        return view;
    }

    public static UnFinanceFragment getInstance(String store, String billDate) {
        UnFinanceFragment finance = new UnFinanceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billDate", billDate);
        bundle.putString("store", store);
        finance.setArguments(bundle);
        return finance;
    }

    private void initViews() {
        mLinearLabelNotation.setVisibility(View.GONE);
        mFinanceOrderPresenter.leavedOrders(mStore, mBillDate);
        // Both gestures are turned off, so the list stays as the single leavedOrders load returned
        // it.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
        mListOrderView.setOnItemClickListener((parent, view, position, id) -> {
            FinanceOrderInfo order = (FinanceOrderInfo) parent.getAdapter().getItem(position);
            // Same filter as HasFinanceFragment, but the detail screen gets orderType 2.
            if (!TextUtils.equals(order.getDeliveryType(), "扫码支付")) {
                Intent intent = new Intent(mActivity, OrderInfoActivity.class);
                intent.putExtra("orderNo", order.getOrderNo());
                intent.putExtra("orderStateDesc", order.getOrderStatus());
                intent.putExtra("orderType", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty: this fragment shows only the list passed to setLeavedOrderAdapter.
     */
    @Override
    public void setFinanceOrderAdapter(FinanceOrderAdapter adapter) {

    }

    @Override
    public void setLeavedOrderAdapter(FinanceOrderAdapter adapter) {
        mListOrderView.setAdapter(adapter);
    }

    /**
     * Nothing to stop, because initViews turned off refresh and load-more.
     */
    @Override
    public void onLoadFinished() {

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
