/*
 * Lists the store's error orders. onCreate binds the views, wires pull-to-refresh and load-more to
 * FinanceErrorPresenter, then requests the first page for the logged-in store. The presenter
 * supplies the adapter through setFinanceOrderAdapter and calls onLoadFinished to stop the refresh
 * layout's animations. Tapping an order opens OrderInfoActivity for it.
 */
package com.shop.deakea.finance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.finance.adapter.FinanceOrderAdapter;
import com.shop.deakea.finance.bean.FinanceOrderInfo;
import com.shop.deakea.finance.presenter.FinanceErrorPresenter;
import com.shop.deakea.finance.presenter.impl.FinanceErrorPresenterImpl;
import com.shop.deakea.finance.view.IFinanceErrorOrderView;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.order.OrderInfoActivity;

/**
 * 异常订单
 *
 * @ClassName FinanceErrorActivity
 */
public class FinanceErrorActivity extends BaseActivity implements IFinanceErrorOrderView {

    @BindView(R.id.list_order_view)
    ListView mListOrderView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Store id, read once in onCreate and reused by every refresh and load-more request.
     */
    private String mStore;

    private FinanceErrorPresenter mFinanceErrorPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_error_view, true);
        initStatusBarColor();
        ButterKnife.bind(this);
        initToolBar(true);
        mTitle.setText("订单列表");
        initViews();

        // Created after initViews, but the listeners read this field only when they fire, so it is
        // set by the time a refresh starts.
        mFinanceErrorPresenter = new FinanceErrorPresenterImpl(this, this);

        mStore = UserAuthInfo.getUserAuthInfo().getXUserId();
        mFinanceErrorPresenter.getErrorOrderList(mStore);
    }

    private void initViews() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mFinanceErrorPresenter.refreshErrorOrderList(mStore);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mFinanceErrorPresenter.loadMoreErrorOrderList(mStore);
            }
        });
        mListOrderView.setOnItemClickListener((parent, view, position, id) -> {
            // The cast requires the presenter's adapter to hold FinanceOrderInfo items.
            FinanceOrderInfo orderInfo = (FinanceOrderInfo) parent.getAdapter().getItem(position);
            Intent intent = new Intent(this, OrderInfoActivity.class);
            intent.putExtra("orderNo", orderInfo.getOrderNo());
            intent.putExtra("orderStateDesc", orderInfo.getOrderStatus());
            // orderType 1 is passed for every order opened from this list.
            intent.putExtra("orderType", 1);
            startActivity(intent);
        });
    }

    @Override
    public void setFinanceOrderAdapter(FinanceOrderAdapter financeAdapter) {
        mListOrderView.setAdapter(financeAdapter);
    }

    @Override
    public void onLoadFinished() {
        // Both animations are stopped, so one callback ends either a refresh or a load-more.
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefreshing();
    }
}
