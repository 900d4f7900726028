/*
 * Entry points for loading, refreshing and paging the finished-order list.
 */
package com.shop.deakea.history.presenter;

public interface FinishOrderListPresenter {
    void getFinishOrderList();

    void onRefresh();

    void onLoadMore();
}
